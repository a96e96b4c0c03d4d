/*
 * Binds a list of items to RecyclerView rows inflated from one layout, with at most one header
 * view at adapter position 0. getItemCount adds the header to the data size, getItemViewType marks
 * position 0 as the header when one is set, and onBindViewHolder skips the header and moves the
 * other positions back by one before calling the subclass's convert. The data list is shared with
 * the caller. setNewData, loadMoreData and clearData change it in place, and each then calls
 * notifyDataSetChanged.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout RecyclerView adapter: subclasses only fill a row in {@link #convert}. An optional
 * header view sits above the rows; positions given to convert are data positions.
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * This is negative so it cannot equal TYPE_ITEM, and setHeaderView lowers it further for each
     * new header.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_ITEM = 0;

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;
    private View headerView;
    private int headerType = TYPE_HEADER;

    /** The list is kept, not copied: changes to it show after notifyDataSetChanged. */
    public RecycleCommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        if (headerView != null && headerView != this.headerView) {
            // Each different non-null header gets a new view type, so holders built around an
            // earlier header view are not reused for it; the first header makes the type -2 and a
            // second makes it -3. Passing null or the same view keeps the type.
            headerType--;
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? headerType : TYPE_ITEM;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the caller's own view instead of inflating one.
        if (viewType == headerType) {
            return new RecycleCommonViewHolder(headerView);
        }
        return new RecycleCommonViewHolder(mInflater.inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (getItemViewType(position) == headerType) {
            return;
        }
        // With a header, adapter position 3 binds mDatas index 2; without one, it binds index 3.
        int dataPosition = position - headerCount();
        convert(holder, mDatas.get(dataPosition), dataPosition);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so only the header, if set, is shown.
        return (mDatas == null ? 0 : mDatas.size()) + headerCount();
    }

    /**
     * This takes a data position, not an adapter position, so with a header set the caller
     * subtracts one first.
     */
    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getData() {
        return mDatas;
    }

    public abstract void convert(RecycleCommonViewHolder helper, T item, int position);

    /** Replaces the rows with datas, in the list given to the constructor, or a new one if that was null. */
    public void setNewData(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // When the same list instance is passed back, the clear is skipped, because clearing would
        // empty it before addAll could copy from it.
        if (mDatas != datas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends datas. */
    public void loadMoreData(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // This needs a non-null list, as given to the constructor or created by setNewData or
        // loadMoreData.
        mDatas.clear();
        notifyDataSetChanged();
    }
}
