/*
 * A UamaRefreshLayout configured with a green background, a 400 auto-refresh duration and a 1.5
 * header height ratio. Its own OnRefreshListener is adapted onto the parent's OnVRefreshListener,
 * and autoRefresh and refreshComplete forward to the parent.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 自定义RefreshLayout视图
 */

public class UamaRefreshLayoutView extends UamaRefreshLayout {

    public UamaRefreshLayoutView(Context context) {
        super(context);
        init();
    }

    public UamaRefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        super.setBackgroundColor(Color.GREEN);
        super.setAutoRefreshDuration(400);
        super.setRatioOfHeaderHeightToReach(1.5f);
    }

    public void addOnRefreshListener(final OnRefreshListener onRefreshListener){
        // Each call adds a new wrapper, so registering the same listener twice makes it run twice
        // per refresh.
        super.addOnVRefreshListener(new OnVRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshListener.onRefresh();
            }
        });
    }

    public void autoRefresh(){
        super.autoRefresh();
    }

    public void refreshComplete(){
        super.refreshComplete();
    }

    public interface OnRefreshListener{
        void onRefresh();
    }
}
