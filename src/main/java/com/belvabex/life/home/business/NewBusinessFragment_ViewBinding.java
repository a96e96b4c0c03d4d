/*
 * Connects the fragment's five view fields to views found by id in the given view tree: the tab
 * strip, the header container, the pager, the scrollable root and the refresh view. Every lookup
 * must succeed and match its type, or construction fails. unbind() nulls all five fields so the
 * fragment drops its view references. It may run only once per binding, after which the binding
 * keeps no target.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scrollablelayout.ScrollableLayout;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;
import com.belvabex.life.widget.LifeHomeKindredView;

public class NewBusinessFragment_ViewBinding implements Unbinder {
  private NewBusinessFragment target;

  @UiThread
  public NewBusinessFragment_ViewBinding(NewBusinessFragment target, View source) {
    this.target = target;

    target.kindredViewScroll = Utils.findRequiredViewAsType(source, R.id.kindredView_test, "field 'kindredViewScroll'", LifeHomeKindredView.class);
    target.llLifeTop = Utils.findRequiredViewAsType(source, R.id.ll_life_top, "field 'llLifeTop'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.business_viewpager, "field 'viewpager'", ViewPager.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.urv_life_business_home, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBusinessFragment target = this.target;
    // Checks for a second unbind and throws, rather than nulling fields on a fragment that may
    // have been bound again since.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindredViewScroll = null;
    target.llLifeTop = null;
    target.viewpager = null;
    target.slRoot = null;
    target.uamaRefreshView = null;
  }
}
