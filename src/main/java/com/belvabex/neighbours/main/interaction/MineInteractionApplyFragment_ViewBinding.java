/*
 * Connects the apply fragment's view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up the RecyclerView, the refresh view and the LoadView
 * with findRequiredViewAsType, which names the quoted field when an id is missing or of the wrong
 * type. unbind nulls those fields, which the fragment's null checks rely on, and a second unbind
 * throws IllegalStateException because target was already cleared.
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

public class MineInteractionApplyFragment_ViewBinding implements Unbinder {
    private MineInteractionApplyFragment target;

    @UiThread
    public MineInteractionApplyFragment_ViewBinding(MineInteractionApplyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_interaction, "field 'recyclerView'", RefreshRecyclerView.class);
        target.urvInteraction = Utils.findRequiredViewAsType(source, R.id.urv_interaction, "field 'urvInteraction'", UamaRefreshView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInteractionApplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.urvInteraction = null;
        target.loadView = null;
    }
}
