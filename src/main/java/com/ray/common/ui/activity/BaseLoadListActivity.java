/*
 * Adds swipe-to-refresh and an empty, loading or error placeholder on top of the list screen set
 * up by BaseListActivity. A pull gesture and a tap on either error placeholder both end in the
 * subclass's loadData. initViewsAndEvents runs the parent setup first, so listRV is already looked
 * up when it is checked, and then finds the optional refresh layout and empty view. The show and
 * hide methods drive the spinner, the adapter contents and the placeholder from outside, and each
 * one does nothing when its view is absent from the layout.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 基于 BaseListActivity ，组合下拉刷新功能，封装一些通用的行为。
 */

public abstract class BaseLoadListActivity<T> extends BaseListActivity implements ILoadProgressView<T>, IEmptyView {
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
        // The parent call must come first because it sets listRV, which the check below depends
        // on.
        super.initViewsAndEvents(savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        // A layout without the recycler view fails here at setup, rather than later when data is
        // shown.
        if (listRV == null) {
            throw new RuntimeException(
                    "使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含recycler_view id的布局");
        }
        // The refresh layout is optional; without it a pull does nothing and showRefreshing
        // becomes a no-op.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
            // The spinner cycles through these four colour resources while it is refreshing.
            refreshLayout.setColorSchemeResources(
                    R.color.comui_swipe_refresh_color1, R.color.comui_swipe_refresh_color2,
                    R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
        }
    }

    @Override
    public void showRefreshing(boolean active) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(active);
        }
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    @Override
    public void showData(List<T> data, boolean hasMore) {
        // The whole list is replaced by the given data.
        adapter.setData(data);
    }

    @Override
    public void showLoadError(Throwable e, boolean isEmpty) {

    }

    @Override
    public void showEmpty(short type) {
        // In a layout without the empty view, every placeholder call is a no-op.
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
                // The retry click reloads through loadData, the same path as a pull-to-refresh.
                emptyView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                break;
            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                break;
            // Any code outside 1 to 4, for example 0 or 5, falls back to the no-record
            // placeholder.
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
     * 刷新数据
     */
    protected abstract void loadData();
}
