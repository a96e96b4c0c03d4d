package com.braberel.view.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets the header and footer rows of a HeaderAndFooterRecyclerViewAdapter take the whole width of
 * a grid; the list rows take one span each.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int mSpanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
