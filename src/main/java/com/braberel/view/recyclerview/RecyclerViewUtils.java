package com.braberel.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer views of a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Makes view the list's only header; setting the same view again keeps it and refreshes the
     * list. Does nothing when the adapter is not a HeaderAndFooterRecyclerViewAdapter.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        if (adapter.getHeaderView() == view) {
            adapter.notifyDataSetChanged();
            return;
        }
        while (adapter.getHeaderViewsCount() > 0) {
            adapter.removeHeaderView(adapter.getHeaderView());
        }
        adapter.addHeaderView(view);
    }

    /** Adds view as a footer. Does nothing when the adapter is not a HeaderAndFooterRecyclerViewAdapter. */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        if (adapter.getFooterViewsCount() == 0) {
            adapter.addFooterView(view);
        }
    }

    /** Removes the footer views. */
    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            while (adapter.getFooterViewsCount() > 0) {
                adapter.removeFooterView(adapter.getFooterView());
            }
        }
    }
}
