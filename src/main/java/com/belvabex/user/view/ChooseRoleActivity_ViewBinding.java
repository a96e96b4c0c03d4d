/*
 * Sends taps on ChooseRoleActivity's staff and family rows to its clickLayoutStaff and
 * clickLayoutFamily methods. The one-argument constructor binds against the window's decor view,
 * so the activity's content must already be set. Each row's view is kept so unbind can take its
 * listener off again.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class ChooseRoleActivity_ViewBinding implements Unbinder {
  private ChooseRoleActivity target;

  private View layoutStaffView;

  private View layoutFamilyView;

  @UiThread
  public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoleActivity_ViewBinding(final ChooseRoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_staff, "method 'clickLayoutStaff'");
    layoutStaffView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap does not call clickLayoutStaff twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutStaff();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_family, "method 'clickLayoutFamily'");
    layoutFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutFamily();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws here instead of failing on the views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutStaffView.setOnClickListener(null);
    layoutStaffView = null;
    layoutFamilyView.setOnClickListener(null);
    layoutFamilyView = null;
  }
}
