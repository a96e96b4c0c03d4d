/*
 * Reserves space for a divider after each list item in getItemOffsets and paints the drawable into
 * that space in onDraw. Both methods skip the item whose adapter position is the last one in the
 * current state. The orientation picks the edge, and any value other than VERTICAL is handled as
 * HORIZONTAL.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider drawable between the rows of a RecyclerView list, below each row except the last
 * (orientation VERTICAL, 1) or right of each column except the last (HORIZONTAL, 0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int dividerRes) {
        this.orientation = orientation;
        // A resource that yields no drawable leaves divider null; then no space is reserved and
        // nothing is drawn.
        this.divider = ContextCompat.getDrawable(context, dividerRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, only adapter position 4 gets an empty offset; Math.max keeps at least 1
        // px, so a drawable reporting an intrinsic size of -1, such as a plain colour drawable,
        // still gets a line.
        if (divider == null || parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, Math.max(1, divider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(1, divider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // Adding the child's margin places the divider past that margin, in the gap reserved
            // by getItemOffsets; the cast expects the children to carry RecyclerView layout
            // params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(1, divider.getIntrinsicHeight()));
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + Math.max(1, divider.getIntrinsicWidth()),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
