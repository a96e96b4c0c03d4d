/*
 * Drives load-more paging for a RecyclerView. init() adds a scroll listener: once scrolling
 * settles with the last item on screen, it switches state to REFRESHING and calls the listener's
 * loadMore(). The caller reports the outcome through onLoadMoreComplete, onLoadMoreNetworkError or
 * setHasMoreData. The state field blocks a second request while one is pending and blocks all
 * requests after NO_MORE_DATA. recyclerView must be assigned before init(), and footerHelper
 * before enable or setHasMoreData, since each dereferences them.
 */
package com.ray.common.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.ray.common.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadMoreAdapterHelper {
    protected FooterHelper footerHelper;
    @State
    protected int state = State.NONE;
    protected RecyclerView recyclerView;
    protected OnLoadMoreListener loadMoreListener;
    protected boolean enable;


    /**
     * Passing false marks the end of data and turns the footer off; passing true only turns the
     * footer back on and leaves state as it is.
     */
    public void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData)
            state = State.NO_MORE_DATA;

        footerHelper.enable = hasMoreData;
    }

    /**
     * 是否启动加载更多
     *
     * @param enable
     */
    public void enable(boolean enable){
        this.enable = enable;
        footerHelper.enable = enable;
        // Every call to enable sets the footer to the shared load-more layout, whether load-more
        // is being switched on or off.
        footerHelper.footerRes = R.layout.comui_item_load_more;
    }

    public void bindView(RecyclerView.ViewHolder holder, int position) {

    }

    public void onLoadMoreComplete() {
        // RESET lets the next settled scroll at the bottom start another load.
        state = State.RESET;
    }

    public void onLoadMoreNetworkError() {
        // NETWORK_ERROR is neither REFRESHING nor NO_MORE_DATA, so scrolling to the bottom again
        // retries the load.
        state = State.NETWORK_ERROR;
    }

    protected void init() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only idle and settling count, so a drag still in progress never triggers a load.
                boolean enableState = (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING);
                if (enable && hasMoreData() && isReadyShowLoadMore() && enableState) {
                    // Prevents a duplicate loadMore call while one is still outstanding.
                    if (state == State.REFRESHING)
                        return;

                    state = State.REFRESHING;
                    startLoading();
                }
            }
        });
    }


    private void startLoading() {
        if (loadMoreListener != null)
            loadMoreListener.loadMore();
    }


    private boolean hasMoreData() {
        return state != State.NO_MORE_DATA;
    }

    private boolean isReadyShowLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // With 20 items the last visible position must be 19; an empty list gives NO_POSITION
            // (-1) against 0 - 1, which also matches.
            return lastVisibleItemPosition == itemCount - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            // Takes the largest last completely visible position across every span, e.g. two
            // spans ending at 8 and 9 give 9.
            int lastPosition = 0;
            for (int value : lastPositions) {
                lastPosition = Math.max(lastPosition, value);
            }
            int itemCount = layoutManager.getItemCount();
            return lastPosition == itemCount - 1;
        } else if (layoutManager instanceof ILoadMoreLayout) {
            return ((ILoadMoreLayout) layoutManager).isReadyShowLoadMore();
        } else {
            throw new RuntimeException("自定义LayoutManager，必须实现ILoadMoreLayout接口");
        }
    }

    /**
     * SOURCE retention means the annotation only feeds compile-time checks on the int values and
     * is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int NONE = 0;

        int RESET = 1;

        int PULL_TO_REFRESH = 2;

        int RELEASE_TO_REFRESH = 3;

        int REFRESHING = 4;

        @Deprecated
        int LOADING = 5;

        int NO_MORE_DATA = 6;
        /**
         * 网络不可用
         */
        int NETWORK_ERROR = 7;
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }


    public interface ILoadMoreLayout {
        boolean isReadyShowLoadMore();
    }
}
