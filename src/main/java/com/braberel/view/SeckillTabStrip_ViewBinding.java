/*
 * Fills SeckillTabStrip's three view fields by id from a source view and nulls them again on
 * unbind. findRequiredViewAsType throws when a view is missing or has the wrong type. The
 * one-argument constructor uses the strip itself as the source.
 */
package com.braberel.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SeckillTabStrip_ViewBinding implements Unbinder {
  private SeckillTabStrip target;

  public SeckillTabStrip_ViewBinding(SeckillTabStrip target) {
    this(target, target);
  }

  public SeckillTabStrip_ViewBinding(SeckillTabStrip target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'tabsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeckillTabStrip target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.scrollView = null;
    target.tabsContainer = null;
  }
}
