/*
 * Connects a NeighboursGroupFragment to its layout. The constructor finds the list, refresh and
 * load views under the given root and stores them in the fragment's fields. unbind clears those
 * fields and its own reference so the views can be let go.
 */
package com.belvabex.neighbours.main.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursGroupFragment_ViewBinding implements Unbinder {
  private NeighboursGroupFragment target;

  @UiThread
  public NeighboursGroupFragment_ViewBinding(NeighboursGroupFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursGroupFragment target = this.target;
    // A second unbind finds the reference already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
