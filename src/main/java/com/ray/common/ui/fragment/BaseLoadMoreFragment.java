/*
 * Base fragment for a vertical RecyclerView list with swipe-to-refresh and automatic loading at
 * the bottom, which shows results through the ILoadProgressView callbacks. initViewsAndEvents
 * finds the views and installs the subclass adapter from getAdapter. It routes a swipe to pullLoad
 * and reaching the bottom to scrollLoadMore. Subclasses fetch the data and report back through
 * showData, showEmpty and showRefreshing. Those calls reuse the adapter and views kept in the
 * fields, so they assume initViewsAndEvents has already run.
 */
package com.ray.common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.activity.BaseLoadMoreActivity;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.adapter.LoadMoreAdapterHelper;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 带有下拉刷新和滑动到底部自动加载的fragment
 */
public abstract class BaseLoadMoreFragment<T> extends BaseFragment implements ILoadProgressView<T>,
        IEmptyView {
    protected RecyclerView listRV;
    protected EmptyView emptyView;
    protected SwipeRefreshLayout refreshLayout;
    protected BaseLoadMoreRecyclerAdapter<T> adapter;

    /**
     * 初始化控件和绑定事件
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        // The root view may itself be the SwipeRefreshLayout; otherwise the layout is looked up by
        // id inside the root.
        if (view instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) view;
        } else {
            refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        }
        listRV = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        // Only the refresh layout and the list are required; a layout without an empty view leaves
        // emptyView null, which showEmpty and hideEmpty check before use.
        if (refreshLayout == null || listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() +
                    "，必须包含swipe_refresh_layout 和 recycler_view id的布局");
        }
        //1. 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager
                .VERTICAL, false);
        //2. 设置布局管理器
        listRV.setLayoutManager(layoutManager);
        //3. 创建适配器
        adapter = getAdapter();
        //4. 设置适配器
        listRV.setAdapter(adapter);
        //5. 设置滚动到底部监听
        adapter.enableLoadMore();
        // getAdapter must have returned a non-null adapter here; the adapter is given the list and
        // a listener so that reaching the bottom calls scrollLoadMore.
        adapter.setRecyclerView(listRV);
        adapter.setOnLoadMoreListener(new LoadMoreAdapterHelper.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                scrollLoadMore();
            }
        });

        //6. 设置刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullLoad();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1, R.color
                        .comui_swipe_refresh_color2,
                R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
    }

    @Override
    public void showRefreshing(final boolean active) {
        // The change is posted to run 200 ms later on the layout's UI thread instead of being
        // applied at once.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(active);
            }
        }, 200);
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    @Override
    public void showData(List<T> dataList, boolean hasMore) {
        // The load-more state is settled before the new list is handed to the adapter.
        refreshHasMore(hasMore);
        adapter.setData(dataList);
    }

    @Override
    public void showLoadError(Throwable ex, boolean showErrView) {
    }

    @Override
    public void showEmpty(short type) {
        if (emptyView==null)return;
        // Type codes are 1 for no records, 2 for loading, 3 for a network error and 4 for a
        // request error; any other value shows no records. Both error states offer a retry that
        // calls pullLoad, the same as a swipe.
        switch (type) {
            case 1:
                // 请求成功，没有数据
                emptyView.showNoRecord();
                break;
            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pullLoad();
                    }
                });
                break;
            case 3:
                // 网络错误
                emptyView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pullLoad();
                    }
                });
                break;
            case 2:
                emptyView.showLoading();
                break;
            default:
                // 请求成功，没有数据
                emptyView.showNoRecord();
                break;
        }
    }

    @Override
    public void hideEmpty() {
        if (emptyView==null)return;
        emptyView.hideAbove();
    }

    /**
     * 更新是否还有更多
     *
     * @param hasMore
     */
    protected void refreshHasMore(boolean hasMore) {
        // The current load-more round is ended first, then the adapter records whether another
        // page may be requested; showData calls this for every result.
        adapter.onLoadMoreComplete();
        adapter.setHasMoreData(hasMore);
    }

    /**
     * Called once, from initViewsAndEvents; the returned adapter is kept in adapter for all later
     * calls.
     */
    protected abstract BaseLoadMoreRecyclerAdapter<T> getAdapter();

    /**
     * 下拉刷新加载
     */
    protected abstract void pullLoad();

    /**
     * 滚动到底部加载更多
     */
    protected abstract void scrollLoadMore();

}
