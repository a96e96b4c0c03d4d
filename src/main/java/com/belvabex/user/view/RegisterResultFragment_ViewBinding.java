/*
 * Binds RegisterResultFragment's name and org text views and sends taps on tx_cancel and tx_ok to
 * the fragment's cancel() and ok(). The only constructor takes the root view, so the fragment must
 * pass its inflated view. unbind clears both fields and both listeners and throws when called a
 * second time.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class RegisterResultFragment_ViewBinding implements Unbinder {
  private RegisterResultFragment target;

  private View view7f0a0001;

  private View view7f0a0002;

  @UiThread
  public RegisterResultFragment_ViewBinding(final RegisterResultFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org, "field 'org'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_cancel, "method 'cancel'");
    // view7f0a0001 holds the cancel view and view7f0a0002 the ok view; they are kept only so
    // unbind can remove their listeners.
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_ok, "method 'ok'");
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.org = null;

    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
  }
}
