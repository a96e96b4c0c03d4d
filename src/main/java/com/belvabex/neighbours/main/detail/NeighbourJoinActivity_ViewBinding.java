/*
 * ButterKnife binding that fills NeighbourJoinActivity's two annotated view fields from its view
 * tree and sets them back to null on unbind.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourJoinActivity_ViewBinding implements Unbinder {
  private NeighbourJoinActivity target;

  @UiThread
  public NeighbourJoinActivity_ViewBinding(NeighbourJoinActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourJoinActivity_ViewBinding(NeighbourJoinActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or has a different type.
    target.rcvNeighbourJoin = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_join, "field 'rcvNeighbourJoin'", RefreshRecyclerView.class);
    target.uivNeighbourJoin = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_join, "field 'uivNeighbourJoin'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourJoinActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNeighbourJoin = null;
    target.uivNeighbourJoin = null;
  }
}
