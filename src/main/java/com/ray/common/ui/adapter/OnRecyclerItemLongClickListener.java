/*
 * Callback for a long press on a list row, typed by the adapter's own view holder class.
 */
package com.ray.common.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目长按, 返回 true 表示已消费
 */
public interface OnRecyclerItemLongClickListener<VH extends RecyclerView.ViewHolder> {
    boolean onItemLongClick(VH holder, View itemView, int position);
}
