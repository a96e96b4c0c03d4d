/*
 * Binds the address screen's title bar, list and refresh view into the activity's fields by id,
 * and clears them on unbind. A lookup fails at once if a required view is absent. A second unbind
 * throws because target is already null.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarChoseCommunityActivity_ViewBinding implements Unbinder {
  private MineCarChoseCommunityActivity target;

  @UiThread
  public MineCarChoseCommunityActivity_ViewBinding(MineCarChoseCommunityActivity target) {
    // Roots the lookup at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarChoseCommunityActivity_ViewBinding(MineCarChoseCommunityActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarChoseCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
