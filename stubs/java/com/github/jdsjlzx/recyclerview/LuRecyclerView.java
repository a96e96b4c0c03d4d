// Stand-in for LRecyclerView (not served by any registry): a RecyclerView that, when scrolled to
// its last row, shows a loading footer and asks the load-more listener for the next page; it can
// show "no more" or a tap-to-retry network error footer instead.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

public class LuRecyclerView extends RecyclerView {

    private boolean mLoadMoreEnabled = true;
    private boolean mLoading;
    private boolean mNoMore;
    private OnLoadMoreListener mLoadMoreListener;
    private LuRecyclerViewAdapter mWrapAdapter;

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        updateFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (mWrapAdapter != null && layout instanceof GridLayoutManager) {
            mWrapAdapter.attachSpans((GridLayoutManager) layout);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoading = false;
        }
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Ends a page load; the footer goes back to its resting state. */
    public void refreshComplete(int pageSize) {
        mLoading = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        updateFooter();
    }

    /** Shows the network error footer; tapping it shows loading again and calls reload(). */
    public void setOnNetWorkErrorListener(final OnNetWorkErrorListener listener) {
        mLoading = false;
        if (mWrapAdapter == null) {
            return;
        }
        mWrapAdapter.setFooterShown(true);
        mWrapAdapter.setFooterState(LuRecyclerViewAdapter.STATE_NET_ERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading = true;
                mWrapAdapter.setFooterState(LuRecyclerViewAdapter.STATE_LOADING, null);
                if (listener != null) {
                    listener.reload();
                }
            }
        });
    }

    private void updateFooter() {
        if (mWrapAdapter == null) {
            return;
        }
        mWrapAdapter.setFooterShown(mLoadMoreEnabled && (mLoading || mNoMore));
        int state = mLoading ? LuRecyclerViewAdapter.STATE_LOADING
                : mNoMore ? LuRecyclerViewAdapter.STATE_NO_MORE : LuRecyclerViewAdapter.STATE_NORMAL;
        mWrapAdapter.setFooterState(state, null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoading || mNoMore || mLoadMoreListener == null || mWrapAdapter == null) {
            return;
        }
        int dataCount = mWrapAdapter.getInnerAdapter().getItemCount();
        if (dataCount == 0 || lastVisiblePosition() < dataCount - 1 || !canScrollOrScrolled()) {
            return;
        }
        mLoading = true;
        updateFooter();
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** Only a list the user can scroll asks for more: a short list that fits is complete. */
    private boolean canScrollOrScrolled() {
        return canScrollVertically(-1) || canScrollVertically(1);
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return NO_POSITION;
    }
}
