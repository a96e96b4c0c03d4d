/*
 * Butter Knife binding that fills BlueberryFragment's three views from its inflated root and
 * clears them on unbind.
 */
package com.belvabex.life.home.blueberry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class BlueberryFragment_ViewBinding implements Unbinder {
  private BlueberryFragment target;

  @UiThread
  public BlueberryFragment_ViewBinding(BlueberryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the fragment layout or the view has a different
    // type.
    target.rcvBlueberry = Utils.findRequiredViewAsType(source, R.id.rcv_blueberry, "field 'rcvBlueberry'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.uiv_blueberry_list, "field 'refreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueberryFragment target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBlueberry = null;
    target.refreshView = null;
    target.loadView = null;
  }
}
