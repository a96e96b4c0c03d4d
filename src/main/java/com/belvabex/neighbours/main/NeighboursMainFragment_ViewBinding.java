/*
 * A Butter Knife binding that fills the fragment's pager and tab-layout fields from a root view
 * when constructed and clears them on unbind.
 */
package com.belvabex.neighbours.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;

public class NeighboursMainFragment_ViewBinding implements Unbinder {
  private NeighboursMainFragment target;

  @UiThread
  public NeighboursMainFragment_ViewBinding(NeighboursMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", UMTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursMainFragment target = this.target;
    // Unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.viewpager = null;
    target.slidingTabs = null;
  }
}
