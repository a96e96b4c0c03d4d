/*
 * Keeps a list from crashing when LinearLayoutManager's layout pass throws
 * IndexOutOfBoundsException: the exception is printed and that pass is dropped.
 */
package com.belvabex.common.view.mannger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 下拉刷新列表用的 LinearLayoutManager：刷新时数据被清空重载，
 * 布局期间数据与界面不一致引起的越界不让列表崩溃，下一次布局会重新对齐
 */
public class RefreshLinearLayoutManager extends LinearLayoutManager {

    public RefreshLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught here; any other exception from the layout
            // pass still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
