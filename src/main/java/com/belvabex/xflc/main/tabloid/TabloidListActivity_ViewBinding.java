/*
 * Butter Knife binder for TabloidListActivity that looks up the recycler view and the refresh view
 * by id and assigns them to the activity's fields. unbind clears those fields again and can run
 * only once.
 */
package com.belvabex.xflc.main.tabloid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class TabloidListActivity_ViewBinding implements Unbinder {
  private TabloidListActivity target;

  public TabloidListActivity_ViewBinding(TabloidListActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set;
    // otherwise findRequiredViewAsType throws because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public TabloidListActivity_ViewBinding(TabloidListActivity target, View source) {
    this.target = target;

    target.rcvTabloidList = Utils.findRequiredViewAsType(source, R.id.rcv_tabloid_list, "field 'rcvTabloidList'", RefreshRecyclerView.class);
    target.urvTabloidList = Utils.findRequiredViewAsType(source, R.id.urv_tabloid_list, "field 'urvTabloidList'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    TabloidListActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binder keeps no reference
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTabloidList = null;
    target.urvTabloidList = null;
  }
}
