/*
 * Base for list fragments. View setup finds the recycler_view RecyclerView, gives it
 * getLayoutManager() and the subclass adapter from getAdapter(), and throws at once if the layout
 * lacks that id.
 */
package com.ray.common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.R;
import com.ray.common.ui.activity.BaseLoadMoreActivity;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;

/**
 * listView 基类
 */
public abstract class BaseListFragment extends BaseFragment {

    protected RecyclerView listRV;
    protected BaseRecyclerAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        listRV = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        if (listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含 recycler_view id的布局");
        }
        listRV.setLayoutManager(getLayoutManager());
        // getAdapter() is called on each view creation, so a recreated view gets whatever adapter
        // it returns at that time.
        adapter = getAdapter();
        listRV.setAdapter(adapter);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // The default also stores the manager in layoutManager; an override that does not assign
        // the field leaves it null.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }

    protected abstract BaseRecyclerAdapter getAdapter();
}
