/*
 * Binds the four view fields of MinePublishFragment to views found by id in the inflated root, and
 * clears them again on unbind. Each lookup in the constructor is required and is cast to the
 * field's type.
 */
package com.belvabex.neighbours.main.interaction;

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

public class MinePublishFragment_ViewBinding implements Unbinder {
  private MinePublishFragment target;

  @UiThread
  public MinePublishFragment_ViewBinding(MinePublishFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePublishFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what makes the loadView null check in setLoadView return
    // early.
    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
    target.like_anim_view = null;
  }
}
