/*
 * Builds a vertical RecyclerView screen with pull-to-refresh at the top and load-more at the
 * bottom, and hands both to the subclass. A pull calls pullLoad, the adapter's load-more listener
 * calls scrollLoadMore, and the retry buttons on the error placeholders call pullLoad. The adapter
 * comes from getAdapter and carries a LoadMoreAdapterHelper that is given listRV. showData first
 * reports back into that helper, ending the pending load-more and recording whether another page
 * exists, and only then swaps the list contents. Unlike BaseLoadListActivity, the refresh layout
 * is mandatory here.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.adapter.LoadMoreAdapterHelper;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 基于 RecyclerView 的activity，组合下拉刷新 上拉加载更多 功能，封装一些通用的行为。
 */

public abstract class BaseLoadMoreActivity<T> extends BaseActivity implements ILoadProgressView<T>, IEmptyView {

    /**
     * Set in initViewsAndEvents from getAdapter and null before that, so showData and
     * refreshHasMore depend on setup having run.
     */
    protected BaseLoadMoreRecyclerAdapter<T> adapter;
    /**
     * 列表数据块
     */
    protected RecyclerView listRV;
    /**
     * 加载数据块结构
     */
    protected EmptyView emptyView;
    /**
     * 下拉刷新
     */
    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The refresh layout and the recycler view are both required; the empty view stays
        // optional.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listRV = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (EmptyView) findViewById(R.id.empty_view);

        if (refreshLayout == null || listRV == null) {
            throw new RuntimeException(
                    "使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含swipe_refresh_layout 和 recycler_view id的布局");
        }

        // Vertical and not reversed, so the list grows downwards.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listRV.setLayoutManager(mLayoutManager);
        // getAdapter is called once per setup, and the same instance is kept in the field and set
        // on the RecyclerView.
        adapter = getAdapter();
        listRV.setAdapter(adapter);
        // Load-more is switched on and the RecyclerView is handed to the helper, whose init runs
        // against it, before the listener that forwards to scrollLoadMore is set.
        adapter.enableLoadMore();
        adapter.setRecyclerView(listRV);
        adapter.setOnLoadMoreListener(new LoadMoreAdapterHelper.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                scrollLoadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullLoad();
            }
        });
        refreshLayout.setColorSchemeResources(
                R.color.comui_swipe_refresh_color1, R.color.comui_swipe_refresh_color2,
                R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
    }

    @Override
    public void showRefreshing(boolean active) {
        // No null check is needed here because setup throws when the refresh layout is missing.
        refreshLayout.setRefreshing(active);
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    @Override
    public void showData(List<T> data, boolean hasMore) {
        // Before the list is replaced, the pending load-more is marked complete and the helper is
        // told whether another page exists.
        refreshHasMore(hasMore);
        adapter.setData(data);
    }

    @Override
    public void showLoadError(Throwable e, boolean isEmpty) {

    }

    /**
     * Exposed to subclasses so that the load-more state can be updated without replacing the data.
     */
    protected void refreshHasMore(boolean hasMore) {
        adapter.onLoadMoreComplete();
        adapter.setHasMoreData(hasMore);
    }

    @Override
    public void showEmpty(short type) {
        if (emptyView == null) {
            return;
        }
        // 1: no record, 2: loading, 3: network error, 4: request error
        switch (type) {
            case 1:
                emptyView.showNoRecord();
                break;
            case 2:
                emptyView.showLoading();
                break;
            case 3:
                // Retrying from an error placeholder reloads from the start through pullLoad, not
                // through scrollLoadMore.
                emptyView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullLoad();
                    }
                });
                break;
            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullLoad();
                    }
                });
                break;
            // Codes other than 1 to 4 show the no-record placeholder.
            default:
                emptyView.showNoRecord();
                break;
        }
    }

    @Override
    public void hideEmpty() {
        if (emptyView == null) {
            return;
        }
        emptyView.hideAbove();
    }

    /**
     * Called on pull-to-refresh and on retry from either error placeholder.
     */
    protected abstract void pullLoad();

    /**
     * Called through the OnLoadMoreListener that initViewsAndEvents registers on the adapter.
     */
    protected abstract void scrollLoadMore();

    /**
     * 要求使用的adapter 基于BaseLoadMoreRecyclerAdapter
     *
     * @return adapter
     */
    protected abstract BaseLoadMoreRecyclerAdapter<T> getAdapter();
}
