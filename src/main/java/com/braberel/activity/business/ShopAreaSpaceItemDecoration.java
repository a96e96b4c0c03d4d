/*
 * Adds the space to the right of every cell except those in the last column, and below every cell.
 */
package com.braberel.activity.business;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of the store's environment photo grid: the given space between the columns and below each row.
 */
public class ShopAreaSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ShopAreaSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Example with 3 columns: positions 0 and 1 get a right gap, and position 2, in the last
        // column, gets none. Position 3 starts the next row with a gap again.
        if (position % spanCount < spanCount - 1) {
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}
