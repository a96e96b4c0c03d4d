/*
 * Keeps the footer's status and, in convert, shows only the child view that matches it. Subclasses
 * supply the layout and the ids of the loading, failed and end views. BaseQuickAdapter sets the
 * status and reads isLoadEndMoreGone to decide whether an ended footer stays as a row or is
 * removed.
 */
package com.selratro.recycleradapter.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.selratro.recycleradapter.BaseViewHolder;

/**
 * The footer a {@link com.selratro.recycleradapter.BaseQuickAdapter} shows while more data loads:
 * one layout with a loading, a failed and an end view, of which the status picks one.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, true, false, false);
                break;
            case STATUS_FAIL:
                show(holder, false, true, false);
                break;
            case STATUS_END:
                show(holder, false, false, true);
                break;
            default:
                // The default status hides all three views.
                show(holder, false, false, false);
                break;
        }
    }

    private void show(BaseViewHolder holder, boolean loading, boolean fail, boolean end) {
        holder.setGone(getLoadingViewId(), loading);
        holder.setGone(getLoadFailViewId(), fail);
        // An end view id of 0 means the layout has no end view, so it is left untouched.
        if (getLoadEndViewId() != 0) {
            holder.setGone(getLoadEndViewId(), end);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        // With no end view, an ended footer is always removed, whatever the flag says.
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
