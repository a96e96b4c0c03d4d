/*
 * Binds CompleteInfomationActivity's title bar field to its view and clears it on unbind. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root and fails if tb_title is missing or is not a TitleBar. The activity's other view
 * fields are found by hand in its own code, not here.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class CompleteInfomationActivity_ViewBinding implements Unbinder {
  private CompleteInfomationActivity target;

  @UiThread
  public CompleteInfomationActivity_ViewBinding(CompleteInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfomationActivity_ViewBinding(CompleteInfomationActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfomationActivity target = this.target;
    // Throws if unbind has already run, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
  }
}
