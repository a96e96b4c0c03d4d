/*
 * Butterknife binder for GroupBookingActivity: it looks up the refresh list, the refresh container
 * and the load view by id and assigns them to the activity's fields. `unbind` nulls those fields
 * and may run only once.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class GroupBookingActivity_ViewBinding implements Unbinder {
  private GroupBookingActivity target;

  public GroupBookingActivity_ViewBinding(GroupBookingActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupBookingActivity_ViewBinding(GroupBookingActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops an id fails at bind time.
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    GroupBookingActivity target = this.target;
    // A second `unbind` throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
