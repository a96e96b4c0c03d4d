// Stand-in for BaseRecyclerViewAdapterHelper 1.x (not served by any registry): a RecyclerView adapter
// that inflates one row layout, binds rows through convert(), raises item clicks, shows footer views,
// an empty view and a load-more row that asks the listener for the next page.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 0x00000222;
    private static final int TYPE_EMPTY = 0x00000555;
    /** Footer n uses the view type TYPE_FOOTER_BASE + n. */
    private static final int TYPE_FOOTER_BASE = 0x00100000;
    /** Header n uses the view type TYPE_HEADER_BASE + n. */
    private static final int TYPE_HEADER_BASE = 0x00200000;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private final List<View> mFooterViews = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mEmptyView;
    private View mLoadingView;

    private int mPageSize = -1;
    /** What openLoadMore asked for; a new data set goes back to it. */
    private boolean mLoadMoreOpened;
    /** Whether another page may be asked for. */
    private boolean mNextLoadEnable;
    /** A page has been asked for and has not come back yet. */
    private boolean mLoadingMore;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = mLoadMoreOpened;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Turns paging on: once the list holds at least pageSize rows, a loading row follows the last
     * one and, when it is shown, the load-more listener is asked for the next page.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        this.mPageSize = pageSize;
        this.mLoadMoreOpened = enable;
        this.mNextLoadEnable = enable;
    }

    /** Ends a page request; isNextLoad tells whether more pages may follow. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** Appends the page that came back and ends the request. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnRecyclerViewItemClickListener = listener;
    }

    /** Header views stand above the rows; item positions given to listeners don't count them. */
    public void addHeaderView(View header) {
        if (header == null || mHeaderViews.contains(header)) {
            return;
        }
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderViews.size();
    }

    public void addFooterView(View footer) {
        if (footer == null || mFooterViews.contains(footer)) {
            return;
        }
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    /** The empty view takes the list's place while there are no rows; null removes it. */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean isShowEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private boolean isShowLoadMore() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && mPageSize > 0
                && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        int count = mHeaderViews.size() + mData.size();
        if (isShowEmpty()) {
            count++;
        }
        count += mFooterViews.size();
        if (isShowLoadMore()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        position -= mHeaderViews.size();
        int dataSize = mData.size();
        if (position < dataSize) {
            return getDefItemViewType(position);
        }
        int index = position - dataSize;
        if (isShowEmpty()) {
            if (index == 0) {
                return TYPE_EMPTY;
            }
            index--;
        }
        if (index < mFooterViews.size()) {
            return TYPE_FOOTER_BASE + index;
        }
        return TYPE_LOADING;
    }

    protected int getDefItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOADING) {
            if (mLoadingView == null) {
                mLoadingView = createDefaultLoadingView(mContext);
            }
            return new BaseViewHolder(detach(mLoadingView));
        }
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(detach(mEmptyView));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new BaseViewHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new BaseViewHolder(detach(mFooterViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOADING) {
            requestNextPage(holder.itemView);
            return;
        }
        if (viewType == TYPE_EMPTY || viewType >= TYPE_FOOTER_BASE) {
            return;
        }
        convert(holder, mData.get(position - mHeaderViews.size()));
        if (mOnRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition() - mHeaderViews.size();
                    if (mOnRecyclerViewItemClickListener != null && pos >= 0 && pos < mData.size()) {
                        mOnRecyclerViewItemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    /**
     * Asks for the next page once per shown loading row. The call is posted so that a listener
     * answering at once does not change the data while the list is laying out.
     */
    private void requestNextPage(View loadingRow) {
        if (mLoadingMore || !isShowLoadMore()) {
            return;
        }
        mLoadingMore = true;
        loadingRow.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /** A view shown as a row of its own must fill the width and belong to no other parent. */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            ViewGroup.LayoutParams old = view.getLayoutParams();
            int height = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return view;
    }

    private static View createDefaultLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
