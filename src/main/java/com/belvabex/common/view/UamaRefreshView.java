/*
 * Extends the swipe-to-refresh layout so that one refresh event reaches both a single
 * platform-style listener and any number of added listeners. The constructor installs its own
 * platform listener once. The overridden setter only stores the caller's listener. As a result,
 * both a finger pull and autoRefresh end in dispatchRefresh.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新控件（SwipeRefreshLayout）：可以添加多个 OnRefreshListener，
 * 也保留 SwipeRefreshLayout 自己的 setOnRefreshListener；下拉或 autoRefresh 时都会通知。
 */
public class UamaRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener swipeListener;

    public UamaRefreshView(Context context) {
        this(context, null);
    }

    public UamaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchRefresh();
            }
        });
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // The listener is stored rather than passed to super, because the super listener must stay
        // the one that calls dispatchRefresh; replacing it would silence every added listener.
        swipeListener = listener;
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void dispatchRefresh() {
        if (swipeListener != null) {
            swipeListener.onRefresh();
        }
        // This iterates a copy, so a listener that adds another listener inside onRefresh does not
        // break the loop. The stored platform listener runs first, then the added ones in the
        // order they were added.
        for (OnRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    /**
     * 显示刷新圈并通知刷新；正在刷新时不再通知（监听者在 onRefresh 里再调 autoRefresh 也只刷新一次）
     */
    public void autoRefresh() {
        if (isRefreshing()) {
            return;
        }
        setRefreshing(true);
        dispatchRefresh();
    }

    /**
     * 页面刚建好时用：等布局完成再显示刷新圈并通知刷新
     */
    public void autoRefreshData() {
        // Posting defers the call to a later message on the view's queue, so it runs after the
        // layout pass that is pending when a page is first built.
        post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    /**
     * 收起刷新圈
     */
    public void refreshComplete() {
        setRefreshing(false);
    }
}
