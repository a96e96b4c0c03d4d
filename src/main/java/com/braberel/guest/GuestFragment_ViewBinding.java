/*
 * Binds GuestFragment's three view fields to views in its inflated layout and clears them again on
 * unbind.
 */
package com.braberel.guest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class GuestFragment_ViewBinding implements Unbinder {
  private GuestFragment target;

  public GuestFragment_ViewBinding(GuestFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is missing or the view has
    // another type.
    target.rcvBlueberry = Utils.findRequiredViewAsType(source, R.id.rcv_blueberry, "field 'rcvBlueberry'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.uiv_blueberry_list, "field 'refreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    GuestFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBlueberry = null;
    target.refreshView = null;
    target.loadView = null;
  }
}
