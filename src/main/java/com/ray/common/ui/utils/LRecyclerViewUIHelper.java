/*
 * Wires RecyclerView adapters into the LRecyclerView library's LuRecyclerView and LRecyclerView
 * widgets: each setup wraps the caller's adapter in the library's wrapping adapter, attaches the
 * item-click and load-more listeners, sets a LinearLayoutManager and enables load-more.
 * showComplete ends a refresh or page load and switches load-more off once no more pages exist.
 * generateLoadView adapts a SwipeRefreshLayout, a LuRecyclerView and a BaseRecyclerAdapter into an
 * ILoadProgressView, so the paging helpers can drive the widgets through that interface.
 */
package com.ray.common.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.selsatra.common.utlis.Toasts;

import java.util.List;

/**
 * 依赖 com.github.jdsjlzx:LRecyclerView
 */
public class LRecyclerViewUIHelper {
    /**
     * One-call form of what Builder.build() does for a LuRecyclerView.
     */
    public static void initLoadMoreUI(LuRecyclerView recyclerView, RecyclerView.Adapter adapter,
                                      OnItemClickListener itemClickListener, OnLoadMoreListener loadMoreListener) {
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        luRecyclerViewAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * Only the widget passed here is configured by build(); the Builder's other widget field stays
     * null.
     */
    public static Builder build(LuRecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static Builder build(LRecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    /**
     * Ends the refresh reporting pageSize, then ties the no-more flag and load-more to hasMore;
     * e.g. hasMore false gives setNoMore(true) and setLoadMoreEnabled(false).
     */
    public static void showComplete(LuRecyclerView recyclerView, int pagerSize, boolean hasMore) {
        recyclerView.refreshComplete(pagerSize);
        recyclerView.setNoMore(!hasMore);
        recyclerView.setLoadMoreEnabled(hasMore);
    }

    public static void showComplete(LRecyclerView recyclerView, int pagerSize, boolean hasMore) {
        recyclerView.refreshComplete(pagerSize);
        recyclerView.setNoMore(!hasMore);
        recyclerView.setLoadMoreEnabled(hasMore);
    }

    public static <T> ILoadProgressView<T> generateLoadView(@NonNull final SwipeRefreshLayout refreshLayout,
                                                            final LuRecyclerView recyclerView, final BaseRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter, final int pageSize,
                                                            final OnNetWorkErrorListener netWorkErrorListener) {
        final Context context = refreshLayout.getContext();
        return new ILoadProgressView<T>() {
            @Override
            public void showRefreshing(final boolean show) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(show);
                    }
                }, 1000);
            }

            @Override
            public void showMsg(String msg) {
                Toasts.show(msg, context);
            }

            @Override
            public void showData(List<T> data, boolean hasMore) {
                // The adapter receives the full stored list each time, and showComplete is given
                // the fixed pageSize, not the number of items just added.
                adapter.setData(data);
                LRecyclerViewUIHelper.showComplete(recyclerView, pageSize, hasMore);
            }

            @Override
            public void showLoadError(Throwable throwable, boolean firstLoad) {
                // The listener is attached only when a list is already held, i.e. for a failed
                // later load; a failed first load attaches nothing here.
                if (!firstLoad && netWorkErrorListener != null) {
                    recyclerView.setOnNetWorkErrorListener(netWorkErrorListener);
                }
            }
        };
    }

    /**
     * Holds exactly one of the two widget types, depending on which constructor built it;
     * listeners and adapter stay null unless set.
     */
    public static class Builder {
        LuRecyclerView recyclerView;
        LRecyclerView recyclerView2;
        OnLoadMoreListener loadMoreListener;
        OnItemClickListener itemClickListener;
        RecyclerView.Adapter adapter;

        private Builder(LuRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        private Builder(LRecyclerView recyclerView) {
            this.recyclerView2 = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder itemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        public Builder loadMoreClickListener(OnLoadMoreListener listener) {
            loadMoreListener = listener;
            return this;
        }

        /**
         * Configures whichever widget was given; the LRecyclerView branch repeats the same steps
         * with LRecyclerViewAdapter instead of LuRecyclerViewAdapter.
         */
        public void build() {
            if (recyclerView != null) {
                LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
                luRecyclerViewAdapter.setOnItemClickListener(itemClickListener);
                recyclerView.setAdapter(luRecyclerViewAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setLoadMoreEnabled(true);
                recyclerView.setOnLoadMoreListener(loadMoreListener);
            }
            if (recyclerView2 != null) {
                LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                lRecyclerViewAdapter.setOnItemClickListener(itemClickListener);
                recyclerView2.setAdapter(lRecyclerViewAdapter);
                recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
                recyclerView2.setLoadMoreEnabled(true);
                recyclerView2.setOnLoadMoreListener(loadMoreListener);
            }
        }
    }
}
