/*
 * Binds the activity's tab layout and view pager to their views by id, and unbind() clears them
 * again. When only the activity is given, the views are looked up under its window's decor view.
 */
package com.belvabex.life.home.blueberry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.life.R;

public class LifeBlueberryListActivity_ViewBinding implements Unbinder {
  private LifeBlueberryListActivity target;

  @UiThread
  public LifeBlueberryListActivity_ViewBinding(LifeBlueberryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeBlueberryListActivity_ViewBinding(LifeBlueberryListActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a view of another type makes the lookup fail.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tab_life_blueberry, "field 'slidingTabs'", UMTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_life_blueberry, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeBlueberryListActivity target = this.target;
    // target is nulled on the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewpager = null;
  }
}
