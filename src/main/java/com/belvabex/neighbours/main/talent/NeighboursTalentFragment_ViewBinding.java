/*
 * Butter Knife binding for the talent fragment. The constructor looks up the recycler view,
 * refresh view and load view in the given root view and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
 */
package com.belvabex.neighbours.main.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursTalentFragment_ViewBinding implements Unbinder {
  private NeighboursTalentFragment target;

  @UiThread
  public NeighboursTalentFragment_ViewBinding(NeighboursTalentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursTalentFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
