// Stand-in for the maker's view library com.hangzhou.jin.customview (not served by any registry): a pull-to-refresh RecyclerView with a LoadView on top for the loading and no-data states.
package com.hangzhou.jin.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JRecyclerView extends FrameLayout {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadView loadView;

    public JRecyclerView(Context context) {
        this(context, null);
    }

    public JRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadView = new LoadView(context);
        addView(loadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /** The list has rows: the state view hides. */
    public void loadComplete() {
        loadView.loadComplete();
    }

    /** The list is empty: icon and message cover it. */
    public void loadCompleteNoData(int iconRes, int messageRes) {
        loadView.loadCompleteNoData(iconRes, messageRes);
    }
}
