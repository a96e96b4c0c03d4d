package com.selratro.recycleradapter.listener;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView item拖拽监听接口
 *
 */
public interface OnItemDragListener {
    /**
     * item拖拽开始
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * item拖拽过程
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * item拖拽结束
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position);
}
