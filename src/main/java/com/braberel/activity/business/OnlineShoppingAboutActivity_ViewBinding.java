/*
 * Butterknife binder for OnlineShoppingAboutActivity: it finds the view pager and tab strip by id
 * and assigns them to the activity's fields. `unbind` clears those fields and may run only once.
 */
package com.braberel.activity.business;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class OnlineShoppingAboutActivity_ViewBinding implements Unbinder {
  private OnlineShoppingAboutActivity target;

  public OnlineShoppingAboutActivity_ViewBinding(OnlineShoppingAboutActivity target) {
    // Without an explicit source view, the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineShoppingAboutActivity_ViewBinding(OnlineShoppingAboutActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or maps to a view of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.um_tab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'um_tab'", UMTabLayout.class);
  }

  @Override
  public void unbind() {
    OnlineShoppingAboutActivity target = this.target;
    // Repeating `unbind` throws, since the first call nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.um_tab = null;
  }
}
