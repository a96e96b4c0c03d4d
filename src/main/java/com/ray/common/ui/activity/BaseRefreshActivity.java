/*
 * Provides pull-to-refresh and an empty, loading or error placeholder for a screen that shows a
 * single value of type T rather than a list. A pull gesture and the retry click on either error
 * placeholder both call the subclass's pullLoad. Both views are looked up in initViewsAndEvents
 * and both are optional. Every method that touches them returns quietly when its view is missing
 * from the layout. showData and showLoadError do nothing unless they are overridden.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.IView;
import com.ray.common.ui.R;
import com.ray.empty_view.EmptyView;

public abstract class BaseRefreshActivity<T> extends BaseActivity implements IView<T>, IEmptyView {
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
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        // Without the refresh layout, only the error placeholders can trigger pullLoad.
        if (refreshLayout != null) {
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
    }

    @Override
    public void showRefreshing(boolean active) {
        // Uses the same optional-view guard as setup, so this is a no-op in a layout without the
        // refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(active);
        }
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    @Override
    public void showLoadError(Throwable e, boolean isEmpty) {

    }

    @Override
    public void showData(T data) {

    }

    @Override
    public void showEmpty(short type) {
        if (emptyView == null) {
            return;
        }
        // 1: no record, 2: loading, 3: network error, 4: request error
        switch (type) {
            // Any other code, such as 0, falls through to the no-record default below.
            case 1:
                emptyView.showNoRecord();
                break;
            case 2:
                emptyView.showLoading();
                break;
            case 3:
                // The click listener retries through pullLoad, the same path as a pull gesture.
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
     * The single reload entry point, reached from the refresh gesture and from both error retries.
     */
    protected abstract void pullLoad();
}
