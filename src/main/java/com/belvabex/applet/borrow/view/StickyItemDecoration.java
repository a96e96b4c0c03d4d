/*
 * Draws a copy of the header row of the section that holds the top visible row over the goods
 * list. The copy comes from a view holder made with the list's own adapter and is rebound only
 * when the header position changes. It is measured to the list's inner width and drawn shifted up
 * once the next header row comes within its height, which makes the next header appear to push it
 * away.
 */
package com.belvabex.applet.borrow.view;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.applet.borrow.bean.ToolsBean;

/**
 * Keeps the header of the category being scrolled through pinned at the top of the goods list;
 * the next header pushes it up. Header rows are the ones whose tag is true (GoodsAdapter).
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration implements StickyView {

    /**
     * The cached holder, and the adapter position last bound into it; -1 means nothing is bound
     * yet, which forces a bind.
     */
    private RecyclerView.ViewHolder stickyHolder;
    private int stickyPosition = -1;

    @Override
    public int getStickViewType() {
        return 0;
    }

    @Override
    public boolean isStickyView(View view) {
        return Boolean.TRUE.equals(view.getTag());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter or no visible rows there is nothing to pin.
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The header is found by walking positions upward from the first visible child.
        int header = headerPositionFor(parent, position);
        if (header < 0) {
            return;
        }
        int viewType = adapter.getItemViewType(header);
        // A new holder is made when none exists or the header's view type differs; resetting
        // stickyPosition forces the bind that follows.
        if (stickyHolder == null || stickyHolder.getItemViewType() != viewType) {
            stickyHolder = adapter.createViewHolder(parent, viewType);
            stickyPosition = -1;
        }
        if (stickyPosition != header) {
            adapter.bindViewHolder(stickyHolder, header);
            stickyPosition = header;
        }
        View sticky = stickyHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // An unspecified height lets the header take its natural height at the list's inner width.
        sticky.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sticky.layout(0, 0, sticky.getMeasuredWidth(), sticky.getMeasuredHeight());
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            // Only the first later header that overlaps counts; for example, with a 40 px header
            // and the next header's top at 25, offset is 25 − 40 = −15, so the pinned copy slides
            // 15 px up.
            if (isStickyView(next) && next.getTop() < sticky.getMeasuredHeight()) {
                offset = next.getTop() - sticky.getMeasuredHeight();
                break;
            }
        }
        c.save();
        // The left padding keeps the copy in line with the rows, and a negative offset moves it
        // up.
        c.translate(parent.getPaddingLeft(), offset);
        sticky.draw(c);
        c.restore();
    }

    /** The nearest header row at or above the position. */
    private int headerPositionFor(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Returns -1 when no header lies at or above the position, including a first child with no
        // adapter position, and onDrawOver then draws nothing.
        for (int p = position; p >= 0; p--) {
            if (adapter.getItemViewType(p) == ToolsBean.ITEM_TYPE_HEADER) {
                return p;
            }
        }
        return -1;
    }
}
