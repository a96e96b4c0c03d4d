package com.selratro.recycleradapter.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView item滑动删除监听接口
 *
 */
public interface OnItemSwipeListener {
    /**
     * item滑动删除开始
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * item滑动删除过程
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /**
     * item滑动删除结束
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * item滑动删除清除状态
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int position);
}
