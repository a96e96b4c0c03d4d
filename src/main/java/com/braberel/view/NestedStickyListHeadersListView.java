package com.braberel.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

/**
 * A list with sticky group headers that takes part in nested scrolling, so it scrolls together
 * with the collapsing title of the community, building and room pickers.
 */
public class NestedStickyListHeadersListView extends StickyListHeadersListView {

    public NestedStickyListHeadersListView(Context context) {
        super(context);
        init();
    }

    public NestedStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }
}
