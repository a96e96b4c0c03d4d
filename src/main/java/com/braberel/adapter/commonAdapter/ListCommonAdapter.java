/*
 * Backs an Android list widget with a list of items and inflates one fixed layout for each row.
 * getView asks ListCommonViewHolder for a holder, reusing the one tagged on convertView when a row
 * is recycled. It then passes that holder and the row's item to the subclass's convert, which
 * fills in the views. The adapter keeps the caller's list object and changes it in place.
 * setNewData, loadMoreData and clearData each edit that list, then tell the widget to redraw.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dagger.internal.Preconditions;

import java.util.List;

public abstract class ListCommonAdapter<T> extends BaseAdapter
{
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Layout resource inflated for every new row; the holder caches child views found inside it.
     */
    protected final int mItemLayoutId;

    public ListCommonAdapter(Context context, List<T> mDatas, int mItemLayoutId)
    {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mItemLayoutId = mItemLayoutId;
    }

    public int getCount()
    {
        return mDatas.size();
    }

    public T getItem(int position)
    {
        return mDatas.get(position);
    }

    public long getItemId(int position)
    {
        // Ids are just positions, so the same item gets a different id once earlier items are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ListCommonViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, getItem(position),position);
        return viewHolder.getConvertView();

    }

    /**
     * Called on every getView, recycled rows included, so any view whose content differs between
     * items must be set here each time.
     */
    public abstract void convert(ListCommonViewHolder helper, T item, int position);
    private ListCommonViewHolder getViewHolder(int position, View convertView,
                                             ViewGroup parent)
    {
        return ListCommonViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }

    /** 替换为新数据
     */
    public void setNewData(List<T> datas) {
        Preconditions.checkNotNull(datas);
        // If the caller passes the adapter's own list, clearing it would also empty the source, so
        // the copy is skipped and only the redraw happens.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        super.notifyDataSetChanged();
    }

    /** 追加更多数据
     */
    public void loadMoreData(List<T> datas) {
        Preconditions.checkNotNull(datas);
        mDatas.addAll(datas);
        super.notifyDataSetChanged();
    }

    /**
     * 清除数据
     */

    public void clearData() {
        mDatas.clear();
        super.notifyDataSetChanged();
    }

}
