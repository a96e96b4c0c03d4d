/*
 * Connects the fragment's three view fields to the views with matching ids in the inflated layout
 * and clears them again on unbind. findRequiredViewAsType fails at bind time if a view is missing
 * or has the wrong type. unbind nulls its own target first, so a second call throws.
 */
package com.braberel.activity.server.park;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class ParkHistoryFragment_ViewBinding implements Unbinder {
    private ParkHistoryFragment target;

    public ParkHistoryFragment_ViewBinding(ParkHistoryFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ParkHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadView = null;
        target.swipeRefresh = null;
    }
}
