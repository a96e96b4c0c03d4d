/*
 * Binds the renting list screen's empty view, refreshable list, swipe layout and title bar into
 * fields of its activity, looked up under a root view. It clears those fields on unbind. Each
 * lookup is required, so an absent id or a wrong type stops binding with an exception.
 */
package com.braberel.activity.server;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class OfficialRentingActivity_ViewBinding implements Unbinder {
  private OfficialRentingActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the required lookups below throw.
   */
  public OfficialRentingActivity_ViewBinding(OfficialRentingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficialRentingActivity_ViewBinding(OfficialRentingActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.rcvOfficialRenting = Utils.findRequiredViewAsType(source, R.id.rcv_official_renting, "field 'rcvOfficialRenting'", RefreshRecyclerView.class);
    target.sflOfficialRenting = Utils.findRequiredViewAsType(source, R.id.sfl_official_renting, "field 'sflOfficialRenting'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_official_list, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    OfficialRentingActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rcvOfficialRenting = null;
    target.sflOfficialRenting = null;
    target.titleBar = null;
  }
}
