/*
 * Connects a MineInteractionActivity to its tab bar and ViewPager, either from an explicit root or
 * from the activity's window. unbind clears both fields and throws if it is called twice.
 */
package com.belvabex.neighbours.main.interaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;

public class MineInteractionActivity_ViewBinding implements Unbinder {
  private MineInteractionActivity target;

  @UiThread
  public MineInteractionActivity_ViewBinding(MineInteractionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInteractionActivity_ViewBinding(MineInteractionActivity target, View source) {
    this.target = target;

    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tabs_interaction, "field 'slidingTabs'", UMTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_mine_interaction, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    target.slidingTabs = null;
    target.viewpager = null;
  }
}
