/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again. The constructor looks up each view and casts it to its field's type, while unbind
 * nulls every field so the fragment holds no views after teardown.
 */
package com.belvabex.neighbours.main.last;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursLastFragment_ViewBinding implements Unbinder {
  private NeighboursLastFragment target;

  @UiThread
  public NeighboursLastFragment_ViewBinding(NeighboursLastFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursLastFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the first call has
    // already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.like_anim_view = null;
    target.loadView = null;
  }
}
