/*
 * Base fragment for a pull-to-refresh list with an empty-state view. View setup wires a
 * RecyclerView, an optional SwipeRefreshLayout and an optional EmptyView, and the subclass's
 * loadData() is the single entry point for fetching. Pull-to-refresh and the retry clicks on the
 * network and request error screens all call loadData. Results come back through the
 * ILoadProgressView and IEmptyView methods, which update the adapter, the spinner and the empty
 * view. Only recycler_view is required in the layout.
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
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 包含下拉刷新和loadMore的fragment
 */
public abstract class BaseLoadListFragment<T> extends BaseFragment implements ILoadProgressView<T>, IEmptyView {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView listRV;
    /**
     * Assigned from getAdapter() during view setup; showData dereferences it, so it cannot be
     * called before the view is created.
     */
    protected BaseRecyclerAdapter<T, ?> adapter;
    protected EmptyView emptyView;

    /**
     * 是否显示自定义的空布局，默认不显示
     */
    protected boolean isShowCustomerEmpty = false;

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        listRV = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);

        if (listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含recycler_view id的布局");
        }

        listRV.setLayoutManager(getLayoutManager());
        adapter = getAdapter();
        listRV.setAdapter(adapter);

        // Without swipe_refresh_layout the list has no pull gesture and showRefreshing does
        // nothing.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });

            refreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1,
                    R.color.comui_swipe_refresh_color2,
                    R.color.comui_swipe_refresh_color3,
                    R.color.comui_swipe_refresh_color4);
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshing
     */
    @Override
    public void showRefreshing(boolean refreshing) {
        // The null check covers layouts without the refresh view.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * 加载数据完成
     *
     * @param list
     * @param hasRequest
     */
    @Override
    public void showData(List<T> list, boolean hasRequest) {
        // The whole list is handed to the adapter's setData; hasRequest is not used here.
        adapter.setData(list);
    }

    /**
     * 数据加载失败
     *
     * @param isPull
     */
    @Override
    public void showLoadError(Throwable e, boolean isPull) {
    }

    /**
     * 显示空布局
     *
     * @param type 1 无内容，2 加载中，3 网络错误，4 请求错误
     */
    @Override
    public void showEmpty(short type) {
        // Layouts without empty_view make showEmpty and hideEmpty do nothing.
        if (emptyView == null) {
            return;
        }

        switch (type) {
            case 3:
                emptyView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });

                break;

            // Type 1 uses the subclass layout from showEmptyLayoutRes only when
            // isShowCustomerEmpty is set, with clicks routed to addTextViewClick; otherwise it
            // shows the stock empty layout.
            case 1:

                if (isShowCustomerEmpty) {
                    emptyView.showEmpty(showEmptyLayoutRes(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addTextViewClick(v);
                        }
                    });
                } else {
                    emptyView.showEmpty(R.layout.layout_empty_content);
                }
                break;

            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });

                break;

            case 2:
                emptyView.showLoading();
                break;

            // Any other code, for example 0 or 5, falls back to the stock empty layout.
            default:
                emptyView.showEmpty(R.layout.layout_empty_content);
                break;
        }
    }

    /**
     * 空布局中文本按钮点击事件
     *
     * @param view
     */
    public void addTextViewClick(View view) {

    }

    /**
     * 自定义空布局资源id
     *
     * @return
     */
    public int showEmptyLayoutRes() {
        // Case 1 reads this only when isShowCustomerEmpty is true, so an override has no effect
        // unless that flag is set.
        return R.layout.layout_empty_content;
    }

    /**
     * 隐藏空布局
     */
    @Override
    public void hideEmpty() {
        if (emptyView == null) {
            return;
        }
        emptyView.hideAbove();
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        // Unlike BaseListFragment, this default does not store the manager in a field.
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    protected abstract BaseRecyclerAdapter<T, ?> getAdapter();

    /**
     * Called on pull-to-refresh and from the retry clicks on the network and request error
     * screens.
     */
    protected abstract void loadData();
}
