/*
 * Connects a MineCommentFragment to the views under the given root. The constructor finds the
 * list, the refresh view, the load view and the like-animation image by id and assigns them to the
 * fragment's package-visible fields, which the fragment uses from initialized on.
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

public class MineCommentFragment_ViewBinding implements Unbinder {
  private MineCommentFragment target;

  @UiThread
  public MineCommentFragment_ViewBinding(MineCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatched layout fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.urvInteraction = null;
    target.loadView = null;
    // With loadView now null, the fragment's setLoadView returns early.
    target.like_anim_view = null;
  }
}
