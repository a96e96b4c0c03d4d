/*
 * Fills the activity's tab strip and pager fields from its view tree, and nulls them again on
 * unbind.
 */
package com.belvabex.mine.score.myscore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
  private MyScoreActivity target;

  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    // Looks views up from the window's decor view, so the content must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target, View source) {
    this.target = target;

    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreActivity target = this.target;
    // A second unbind throws here, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.viewPage = null;
  }
}
