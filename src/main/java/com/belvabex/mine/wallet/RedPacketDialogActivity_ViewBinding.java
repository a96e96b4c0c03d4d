/*
 * Binds RedPacketDialogActivity's tip text, list and close button from the activity's window, and
 * routes close-button taps to the no-argument onViewClicked. Only the close button gets a
 * listener, so it alone is kept here for unbind. unbind clears the three activity fields, detaches
 * that listener and refuses a second call.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class RedPacketDialogActivity_ViewBinding implements Unbinder {
  private RedPacketDialogActivity target;

  private View closeBtnView;

  @UiThread
  public RedPacketDialogActivity_ViewBinding(RedPacketDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialogActivity_ViewBinding(final RedPacketDialogActivity target, View source) {
    this.target = target;

    View view;
    target.successTipTv = Utils.findRequiredViewAsType(source, R.id.success_tip_tv, "field 'successTipTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialogActivity target = this.target;
    // Nulling target first means any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successTipTv = null;
    target.recycleView = null;
    target.closeBtn = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
