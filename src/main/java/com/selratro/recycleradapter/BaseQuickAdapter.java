/*
 * Lays out adapter positions as the header count (always 0 here), then one row per item in mData,
 * then an optional load-more footer. When the empty view applies, the whole list is a single
 * EMPTY_VIEW row instead. getItemCount, getItemViewType and getLoadMoreViewPosition all derive
 * from getEmptyViewCount and getLoadMoreViewCount, so these must agree. Binding the last row calls
 * autoLoadMore, which marks the footer loading and asks the listener for a page. The caller then
 * reports back with loadMoreComplete, loadMoreEnd or loadMoreFail, each of which clears mLoading
 * and redraws the footer.
 */
package com.selratro.recycleradapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selratro.recycleradapter.loadmore.LoadMoreView;
import com.selratro.recycleradapter.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layout per item, filled in {@link #convert}. It can
 * show an empty view when the list is empty and a load-more footer that asks the
 * RequestLoadMoreListener for the next page when it comes into view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types for the footer and empty rows; item rows use the default type 0 from
     * super.getItemViewType.
     */
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * Holds the caller's own list when one is passed, since the constructor and setNewData keep
     * the reference rather than copying it.
     */
    protected List<T> mData;
    protected int mLayoutResId;
    private RecyclerView mRecyclerView;

    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private boolean mLoadMoreEnable = false;
    /**
     * Stops the listener from being asked twice for one page. autoLoadMore sets it; setNewData,
     * setOnLoadMoreListener and the three loadMore result methods clear it.
     */
    private boolean mLoading = false;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // With 0 the field stays 0, and item rows are inflated from mLayoutResId in
        // onCreateViewHolder.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding twice throws. So does binding after setOnLoadMoreListener has already stored a
        // RecyclerView.
        if (mRecyclerView != null) {
            throw new RuntimeException("Don't bind twice");
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // New data re-enables the footer only if a listener exists. The status is reset so an
        // earlier end or fail footer does not carry over.
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /** Replaces the items with a copy of data, keeping the list object. */
    public void replaceData(Collection<? extends T> data) {
        // If the caller passes mData itself, clearing it first would also empty the source, so the
        // copy is skipped and only the refresh runs.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // Start is the index of the first new item. For example, 3 items plus 2 new gives size 5,
        // so the start is 5 - 2 + 0 = 3 with count 2.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        // An empty list was showing the single empty row, which a range insert would not remove,
        // so the whole list is refreshed.
        if (mData.size() == newData.size()) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    // ---- empty view ----

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams elp = emptyView.getLayoutParams();
            if (elp != null) {
                lp.width = elp.width;
                lp.height = elp.height;
            }
            mEmptyLayout.setLayoutParams(lp);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        // Inserts a row only when the wrapper was just created and the data is empty. Later calls
        // only swap the wrapper's child.
        if (insert && getEmptyViewCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) {
            return 0;
        }
        // The empty row shows only when there are no items.
        return mData.size() != 0 ? 0 : 1;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        this.mLoading = false;
        // Keeps a RecyclerView bound earlier by bindToRecyclerView.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        // No footer on an empty list, so the empty row and the footer never show together.
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    public void loadMoreComplete() {
        // All three result methods return early when no footer is showing, leaving mLoading
        // unchanged.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more data: the end view is shown (or the footer removed when it has none). */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        // Once ended with the end view gone, the footer count drops to 0, so the row is removed
        // rather than redrawn.
        if (mLoadMoreView.isLoadEndMoreGone()) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewPosition() {
        // The footer sits right after the last item. With 10 items it is at position 10.
        return getHeaderLayoutCount() + mData.size();
    }

    private void autoLoadMore(int position) {
        // Only binding the last adapter position triggers a request; when a footer shows, that
        // position is the footer itself.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        // Requests only from the default status. A loading, failed or ended footer does not ask
        // again.
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Runs the listener after the current bind pass rather than inside it. Without a
                // RecyclerView, the listener is called directly.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // The empty row replaces items and footer alike.
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        // With no headers, positions below the item count are items and the one after them is the
        // footer.
        if (position < mData.size()) {
            return super.getItemViewType(position);
        }
        return LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLoadMoreView.getLayoutId(), parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the failed footer tries again.
                        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            case EMPTY_VIEW:
                // Every empty-row holder wraps the same mEmptyLayout instance.
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            default:
                holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
                // The item click listener is attached only at creation, so a listener set after
                // holders exist does not reach those holders.
                bindViewClickListener(holder);
                break;
        }
        // The holder needs the adapter to route child clicks.
        holder.setAdapter(this);
        return holder;
    }

    private void bindViewClickListener(final K holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, because the holder may have moved or been
                // rebound; NO_POSITION means the position is not known during a pending change.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Runs for every bound row, before the row is filled.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                mLoadMoreView.convert(holder);
                break;
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Unchecked cast, so a subclass whose K is another holder type must override this.
        return (K) new BaseViewHolder(view);
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
