/*
 * Finds the fragment's three bound views by id when constructed, and clears them again in unbind.
 * Each lookup fails with the given field description if the view is missing or has a different
 * type.
 */
package com.belvabex.meet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class MeetHistoryFragment_ViewBinding implements Unbinder {
    private MeetHistoryFragment target;

    public MeetHistoryFragment_ViewBinding(MeetHistoryFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MeetHistoryFragment target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views it no longer shows.
        target.recycleView = null;
        target.loadView = null;
        target.swipeRefresh = null;
    }
}
