package com.ray.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView GridView 通用的 Adapter 基类
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected static final int INVALID_POS = -1;

    protected Context mContext;
    protected List<T> data;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // The caller's list is kept by reference, not copied, so later addAll calls append to that
        // same list and it must be mutable.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> data) {
        // A null or empty batch returns early, so no redraw is triggered for nothing to add.
        if (data == null || data.size() <= 0) {
            return;
        }
        if (this.data == null) {
            // The first batch is copied into a new ArrayList, so the adapter owns that list.
            this.data = new ArrayList<>(data);
        } else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions and a null list give null instead of throwing.
        return (data == null || position < 0 || position >= getCount())
                 ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder holder;
        View rowView = convertView;
        // New rows are inflated and their holder is stored in the tag; recycled rows reuse it, so
        // convertView must come from a row this adapter built.
        if (rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(getViewId(position), parent, false);
            holder = onCreateViewHolder(position, rowView, parent);
            // If onCreateViewHolder returns null no tag is set, and a recycled row then passes a
            // null holder to bindView.
            if (holder != null) {
                rowView.setTag(holder);
            }
        } else {
            holder = (IViewHolder) rowView.getTag();
        }
        bindView(position, holder, rowView, parent);
        return rowView;
    }

    /**
     * 根据 position 到data映射出对应的 viewId
     * @param position cell position
     * @return view xml id
     */
    protected abstract int getViewId(int position);

    /**
     * 根据 position 创建对应的 ViewHolder
     * @param position cell position
     * @param rowView cell view
     * @param parent parent
     * @return viewHolder
     */
    protected abstract IViewHolder onCreateViewHolder(int position, View rowView, ViewGroup parent);

    /**
     * 此具体的Adapter 应该实现的方法，功能：将bean数据与视图绑定
     *
     * @param position cell position
     * @param holder cell holder
     * @param rowView cell view
     * @param parent parent
     */
    protected abstract void bindView(int position, IViewHolder holder, View rowView, ViewGroup parent);

    /**
     * 用户自定义的 Holder，多态父类
     */
    public interface IViewHolder {
    }

}
