package com.braberel.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

/**
 * A paged LoadMoreListView that takes part in nested scrolling, so it scrolls together with the
 * pull-to-refresh view around it.
 */
public class NestedListView extends LoadMoreListView {

    public NestedListView(Context context) {
        super(context);
        init();
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }
}
