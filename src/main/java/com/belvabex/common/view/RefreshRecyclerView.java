/*
 * Detects, from scroll callbacks, that a list has been scrolled down to its last item and asks a
 * listener for more rows. onScrolled sets a loading flag before it calls onLoadMore, and only
 * loadMoreComplete clears that flag. The caller must therefore call loadMoreComplete after each
 * load, or no further request is made. setCanLoadMore(false) stops requests altogether.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * 可加载更多的 RecyclerView：可以加载更多时，滑到最后一项就通知 LoadDataListener.onLoadMore()，
 * 直到 loadMoreComplete() 之前不再重复通知。
 */
public class RefreshRecyclerView extends RecyclerView {

    public interface LoadDataListener {
        void onLoadMore();
    }

    private LoadDataListener loadDataListener;
    /**
     * Defaults to true, so requests can start as soon as a listener is set.
     */
    private boolean canLoadMore = true;
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /**
     * 数据变了，刷新列表
     */
    public void notifyData() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a positive dy, where the content moves towards its end, can trigger a request;
        // backward scrolls and layout passes with dy 0 are ignored.
        if (dy <= 0 || !canLoadMore || loadingMore || loadDataListener == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (lm == null || lm.getItemCount() == 0) {
            return;
        }
        int lastVisible;
        if (lm instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate the array, which holds one last
            // position per span; the largest of them is the lowest visible item.
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            lastVisible = 0;
            for (int p : positions) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            // Any other layout manager never triggers a load.
            return;
        }
        // With 20 items, a last visible position of 19 reaches 20 - 1 and fires the request.
        if (lastVisible >= lm.getItemCount() - 1) {
            loadingMore = true;
            loadDataListener.onLoadMore();
        }
    }
}
