/*
 * Places RecyclerView items in rows that wrap. Each layout pass scraps every attached view, then
 * walks the adapter positions in order. Each child is measured with its margins and goes either
 * after the previous item or at the start of a new row. A new row starts below the tallest item of
 * the row just finished. Every item is laid out in the same pass, whatever the visible height.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out left to right and wraps to a new row when an item no longer fits the width.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private Context context;
    /**
     * Returned by isAutoMeasureEnabled; when true, RecyclerView runs the layout during its own
     * measure pass, so a wrap_content height can follow the rows.
     */
    private boolean autoMeasure;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.context = context;
        this.autoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds all rows from an empty parent; pre-layout is skipped, so no
        // predictive positions are computed.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        // Right edge for content. Example: width 300 with padding 10 on each side gives a limit of
        // 290, and rows start at x 10.
        int width = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds an item, so an item wider than the whole line
            // still gets a row of its own instead of leaving an empty one. Example: limit 290,
            // left 200, w 100 gives 300 > 290 and 200 > 10, so the item moves down by rowHeight.
            if (left + w > width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
            // The row height is the tallest item in the row so far, so a short item never lets the
            // next row overlap a tall one.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
