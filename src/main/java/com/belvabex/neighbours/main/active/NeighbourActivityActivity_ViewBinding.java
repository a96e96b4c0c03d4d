/*
 * Links the three views of the activity list screen to the activity's fields by id and adds no
 * click listeners; unbind sets those fields back to null. Building it from the activity alone uses
 * the window decor view as the root, so the content layout must be set first, and unbind may be
 * called only once.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourActivityActivity_ViewBinding implements Unbinder {
  private NeighbourActivityActivity target;

  @UiThread
  public NeighbourActivityActivity_ViewBinding(NeighbourActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourActivityActivity_ViewBinding(NeighbourActivityActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is missing under source or
    // the view is of the wrong type.
    target.rcvNeighbourActivity = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_activity, "field 'rcvNeighbourActivity'", RefreshRecyclerView.class);
    target.uivNeighbourList = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_list, "field 'uivNeighbourList'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourActivityActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcvNeighbourActivity = null;
    target.uivNeighbourList = null;
    target.loadView = null;
  }
}
