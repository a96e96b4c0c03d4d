/*
 * Backs a RecyclerView with the adapter's own list of T plus an optional trailing footer row.
 * Footer binding goes to LoadMoreAdapterHelper, while normal rows go to the subclass hooks. The
 * footer is off by default, counts as one extra row only when enabled, and is recognised by the
 * reserved view type TYPE_FOOTER at the last position. FooterHelper is shared by the adapter and
 * the load-more helper, so the footer view inflated here is the one the helper binds. Click and
 * long-click listeners are attached on every bind and report the holder's current layout position.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseLoadMoreRecyclerAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MAX_VALUE is reserved for the footer, so getItemViewTypeCustom must not return it.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;
    /**
     * 上下文对象
     */
    protected Context context;
    /**
     * 集合列表
     */
    protected List<T> collectionList;
    /**
     * 上滑加载更多组件
     */
    protected LoadMoreAdapterHelper loadMoreAdapterHelper;
    /**
     * adapter self-defined item on-click callback
     */
    protected OnRecyclerItemClickListener onItemClickListener;
    /**
     * adapter self-defined item on-long-click callback
     */
    protected OnRecyclerItemLongClickListener<RecyclerView.ViewHolder> onItemLongClickListener;
    /**
     * 列表底部样式组件
     */
    protected FooterHelper footerHelper;

    public BaseLoadMoreRecyclerAdapter(Context context) {
        this.context = context;

        // The footer starts disabled; getItemCount counts it only after enable is set, either
        // through enableFooter or by the helper that shares this object.
        footerHelper = new FooterHelper();
        footerHelper.enable = false;

        loadMoreAdapterHelper = new LoadMoreAdapterHelper();
        // Sharing this FooterHelper lets the load-more helper reach the footer view inflated in
        // onCreateViewHolder.
        loadMoreAdapterHelper.footerHelper = footerHelper;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument keeps the current contents but still notifies a change.
     */
    public void setData(List<? extends T> collection) {
        if (collection != null) {
            if (null == collectionList) {
                collectionList = new ArrayList<>();
            } else {
                collectionList.clear();
            }
            collectionList.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (collectionList != null) {
            collectionList.clear();
            notifyDataSetChanged();
        }
        // The list is dropped entirely, so getItemCount returns 0 even with the footer enabled,
        // and the next setData allocates a new list.
        collectionList = null;
    }

    public Collection<T> getData() {
        return collectionList;
    }

    /**
     * Any failure, including a null list or an out-of-range position such as the footer's, yields
     * null instead of throwing.
     */
    public T getItem(int position) {
        T item;
        try {
            item = collectionList.get(position);
        } catch (Throwable e) {
            item = null;
        }
        return item;
    }

    /**
     * removeItem
     *
     * @param item item
     */
    public void removeItem(T item) {
        if (collectionList != null && collectionList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * removeItem
     *
     * @param item         item
     * @param forcedRemove forcedRemove
     */
    public int removeItem(T item, boolean forcedRemove) {
        // Returns -1 when the list is null or lacks the item; otherwise it returns the index the
        // item had before removal.
        if (collectionList == null || !collectionList.contains(item)) {
            return -1;
        }
        int index = collectionList.indexOf(item);
        if (collectionList.remove(item)) {
            // Without forcedRemove nothing is notified, so the caller reports the change itself,
            // for example with notifyItemRemoved(index).
            if (forcedRemove) {
                notifyDataSetChanged();
            }
            return index;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // With 3 items and the footer on, this is 4; with a null list it is 0 even when the footer
        // is on.
        return collectionList != null
                ? collectionList.size() + (footerHelper.enable ? 1 : 0)
                : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and the footer on, position 3 is the footer and positions 0 to 2 go to
        // getItemViewTypeCustom.
        if (footerHelper.enable && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return getItemViewTypeCustom(position);
    }

    /**
     * 获取子类型 item View type
     *
     * @param position position
     */
    protected int getItemViewTypeCustom(int position) {
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Every footer holder inflates footerRes again and overwrites footView, so the helper
            // sees the most recently created footer view.
            footerHelper.footView = LayoutInflater.from(context).inflate(footerHelper.footerRes, parent, false);
            return new FooterHolder(footerHelper.footView);
        }

        return onCreateViewHolderCustom(parent, viewType);
    }

    /**
     * 构造子类型的 ViewHolder
     *
     * @param parent   parent
     * @param viewType viewType
     */
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        // The default creates no holder; subclasses that show data rows override this.
        return null;
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder,
            final int position) {
        // Footer rows skip the click listeners and the subclass binding.
        if (getItemViewType(position) == TYPE_FOOTER) {
            loadMoreAdapterHelper.bindView(holder, position);
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it reflects moves made after the row
                    // was bound.
                    int itemPos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, itemPos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    int itemPos = holder.getLayoutPosition();
                    return onItemLongClickListener.onItemLongClick(holder, v, itemPos);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
        onBindViewHolderCustom(holder, position);
    }

    /**
     * onBind Item View
     *
     * @param holder   holder
     * @param position position
     */
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 设置 Item 点击回调
     *
     * @param onItemClickListener 回调监听器
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置 Item 长按回调
     *
     * @param onItemLongClickListener 回调监听器
     */
    public void setOnItemLongClickListener(OnRecyclerItemLongClickListener<RecyclerView.ViewHolder> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * footer开关
     *
     * @param footerEnable 是否启用footer
     */
    public void enableFooter(boolean footerEnable) {
        footerHelper.enable = footerEnable;
    }

    /**
     * 设置footer布局资源id
     *
     * @param footerRes 布局资源id
     */
    public void setFooterView(int footerRes) {
        footerHelper.footerRes = footerRes;
    }

    /**
     * 开启上滑加载更多
     */
    public void enableLoadMore() {
        // Only switches the helper on; the RecyclerView and the listener are supplied separately
        // through setRecyclerView and setOnLoadMoreListener.
        loadMoreAdapterHelper.enable(true);
    }

    /**
     * 设置RecyclerView 用于加载更多
     */
    public void setRecyclerView(RecyclerView loadMoreRecyclerView) {
        loadMoreAdapterHelper.recyclerView = loadMoreRecyclerView;
        loadMoreAdapterHelper.init();
    }

    /**
     * 用于设置是否还有加载更多
     *
     * @param hasMore 是否还有加载更多
     */
    public void setHasMoreData(boolean hasMore) {
        loadMoreAdapterHelper.setHasMoreData(hasMore);
    }

    /**
     * 加载下一页:完成
     */
    public void onLoadMoreComplete() {
        // BaseLoadMoreActivity calls this before setHasMoreData each time a page of data arrives.
        loadMoreAdapterHelper.onLoadMoreComplete();
    }

    /**
     * 上滑加载更多网络错误回调
     */
    public void onLoadMoreNetworkError() {
        loadMoreAdapterHelper.onLoadMoreNetworkError();
    }

    public void setOnLoadMoreListener(LoadMoreAdapterHelper.OnLoadMoreListener onLoadMoreListener) {
        loadMoreAdapterHelper.loadMoreListener = onLoadMoreListener;
    }

    /**
     * A plain holder for the footer row; its content is bound by LoadMoreAdapterHelper.bindView.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
