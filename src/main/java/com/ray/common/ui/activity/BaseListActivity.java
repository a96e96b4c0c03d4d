/*
 * Base for screens built around one RecyclerView. initViewsAndEvents finds the view with id
 * recycler_view, gives it a layout manager, then gets the adapter from the subclass and attaches
 * it.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;

/**
 * list
 */
public abstract class BaseListActivity extends BaseActivity {

    protected RecyclerView listRV;
    protected RecyclerView.LayoutManager layoutManager;
    protected BaseRecyclerAdapter adapter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        listRV = (RecyclerView) findViewById(R.id.recycler_view);
        // A layout without that id fails at once with a RuntimeException.
        if (listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含recycler_view id的布局");
        }
        listRV.setLayoutManager(getLayoutManager());
        adapter = getAdapter();
        listRV.setAdapter(adapter);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // The default also stores its vertical LinearLayoutManager in layoutManager; an override
        // must assign that field itself if other code reads it.
        return layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 重写方法设置adapter
     */
    protected abstract BaseRecyclerAdapter getAdapter();
}
