/*
 * Connects the tab layout, pager and title bar fields of ParkHistoryActivity to views found by id,
 * and sets them back to null on unbind.
 */
package com.braberel.activity.server.park;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

public class ParkHistoryActivity_ViewBinding implements Unbinder {
  private ParkHistoryActivity target;

  /**
   * Searches from the activity window's decor view.
   */
  public ParkHistoryActivity_ViewBinding(ParkHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkHistoryActivity_ViewBinding(ParkHistoryActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view type differs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", UMTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ParkHistoryActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleBar = null;
  }
}
