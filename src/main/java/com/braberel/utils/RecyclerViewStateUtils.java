package com.braberel.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;

/**
 * Shows the state of the next-page load in the LoadingFooter of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /**
     * Sets the footer state, adding the footer first when the list has none. A list with fewer
     * rows than one page (pageSize) gets no footer: it has no next page to show a state for.
     * errorListener is the retry click of the NetWorkError state.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        if (headerAndFooterAdapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footerView;
        if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
            footerView = (LoadingFooter) headerAndFooterAdapter.getFooterView();
        } else {
            footerView = new LoadingFooter(instance);
            headerAndFooterAdapter.addFooterView(footerView);
        }
        footerView.setState(state);
        footerView.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        if (state != LoadingFooter.State.Normal) {
            recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);
        }
    }

    /** Sets the state of the footer the list already has; does nothing when it has none. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterViewsCount() > 0) {
            LoadingFooter footerView = (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView();
            footerView.setState(state);
            if (state != LoadingFooter.State.NetWorkError) {
                footerView.setOnClickListener(null);
            }
        }
    }

    /** The same with the footer's text for that state (the footer's own text when empty). */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state, String text) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterViewsCount() > 0) {
            ((LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView()).setState(state, text);
        }
    }

    /** The state of the list's footer, Normal when it has none. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterViewsCount() > 0) {
            LoadingFooter footerView = (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView();
            return footerView.getState();
        }
        return LoadingFooter.State.Normal;
    }
}
