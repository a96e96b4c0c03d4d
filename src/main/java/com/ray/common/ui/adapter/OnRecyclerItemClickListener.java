/*
 * Callback for a tap on a list row, given its view and position.
 */
package com.ray.common.ui.adapter;

import android.view.View;

/**
 * RecyclerView 条目点击
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View itemView, int position);
}
