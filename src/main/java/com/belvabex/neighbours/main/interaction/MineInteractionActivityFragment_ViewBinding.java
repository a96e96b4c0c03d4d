/*
 * Connects a MineInteractionActivityFragment to its list, refresh and load views under the given
 * root. unbind clears those fields and its own reference, and a second unbind throws.
 */
package com.belvabex.neighbours.main.interaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class MineInteractionActivityFragment_ViewBinding implements Unbinder {
  private MineInteractionActivityFragment target;

  @UiThread
  public MineInteractionActivityFragment_ViewBinding(MineInteractionActivityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that
    // doesn't match fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInteractionActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
  }
}
