/*
 * Binds MyInviteQRCodeActivity's end-time text and routes clicks from the rebuild-code and
 * send-code views to the one onViewClicked method, which must tell them apart by the view's id.
 * Construction throws on any missing view. unbind clears the field, detaches both listeners, and
 * can run only once.
 */
package com.braberel.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyInviteQRCodeActivity_ViewBinding implements Unbinder {
  private MyInviteQRCodeActivity target;

  private View viewRebuildCode;

  private View viewSendCode;

  /**
   * UiThread marks that binding touches views and must run on the main thread.
   */
  @UiThread
  public MyInviteQRCodeActivity_ViewBinding(MyInviteQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteQRCodeActivity_ViewBinding(final MyInviteQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_invite_time_end, "field 'tvInviteTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rebuild_code, "method 'onViewClicked'");
    viewRebuildCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "method 'onViewClicked'");
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteTimeEnd = null;

    viewRebuildCode.setOnClickListener(null);
    viewRebuildCode = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
