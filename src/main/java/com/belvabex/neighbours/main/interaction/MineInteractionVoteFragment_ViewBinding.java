/*
 * Assigns the vote fragment's four view fields from the inflated layout and clears them on unbind.
 * Each lookup uses findRequiredViewAsType with the field name for its error message, so a missing
 * or mistyped id fails when the views are bound. unbind first sets target to null, so a second
 * call throws IllegalStateException. It then nulls recyclerView, urvInteraction, loadView and
 * like_anim_view, which the fragment's null checks on loadView depend on.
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

public class MineInteractionVoteFragment_ViewBinding implements Unbinder {
    private MineInteractionVoteFragment target;

    @UiThread
    public MineInteractionVoteFragment_ViewBinding(MineInteractionVoteFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
        target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        // This is the only binding the apply fragment's binder lacks; it is the view
        // neighboursPraise animates after a successful praise.
        target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInteractionVoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.urvInteraction = null;
        target.loadView = null;
        target.like_anim_view = null;
    }
}
