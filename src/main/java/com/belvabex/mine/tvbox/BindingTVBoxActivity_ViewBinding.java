/*
 * Wires BindingTVBoxActivity's two annotated view fields to views looked up by id under a source
 * view, and clears them again on unbind. The one-argument constructor uses the activity's decor
 * view as that source. findRequiredViewAsType throws if an id is absent or its view is not a
 * TextView.
 */
package com.belvabex.mine.tvbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class BindingTVBoxActivity_ViewBinding implements Unbinder {
  private BindingTVBoxActivity target;

  @UiThread
  public BindingTVBoxActivity_ViewBinding(BindingTVBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingTVBoxActivity_ViewBinding(BindingTVBoxActivity target, View source) {
    this.target = target;

    target.tvBoxID = Utils.findRequiredViewAsType(source, R.id.tv_box_ID, "field 'tvBoxID'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingTVBoxActivity target = this.target;
    // Because target is nulled right after this check, a second unbind on the same instance throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBoxID = null;
    target.btnSubmit = null;
  }
}
