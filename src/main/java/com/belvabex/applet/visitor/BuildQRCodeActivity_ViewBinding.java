/*
 * Butter Knife binding for BuildQRCodeActivity: clicks on the send view call target.send() through
 * a debouncing listener. The view is kept so unbind() can detach the listener. Calling unbind() a
 * second time throws IllegalStateException.
 */
package com.belvabex.applet.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;

public class BuildQRCodeActivity_ViewBinding implements Unbinder {
  private BuildQRCodeActivity target;

  private View view2131429388;

  @UiThread
  public BuildQRCodeActivity_ViewBinding(BuildQRCodeActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildQRCodeActivity_ViewBinding(final BuildQRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_qr_code_bottom_send, "method 'send'");
    view2131429388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131429388.setOnClickListener(null);
    view2131429388 = null;
  }
}
