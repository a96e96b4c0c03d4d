/*
 * Builds a GridLayoutManager whose child layout pass cannot throw an IndexOutOfBoundsException to
 * its caller.
 */
package com.belvabex.common.view.mannger;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 下拉刷新列表用的 GridLayoutManager，见 RefreshLinearLayoutManager
 */
public class RefreshGridLayoutManager extends GridLayoutManager {

    public RefreshGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
