/*
 * Sets per-cell offsets so a grid keeps equal column widths. Each cell's left and right insets
 * come from its column index, and its top or bottom inset from whether it sits in the first row.
 */
package com.wi.share.guangfa.furnish.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a GridLayoutManager grid: horizontalSpace between columns,
 * verticalSpace between rows. With includeEdge the outer edges get the same gaps too.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int horizontalSpace;
    private int verticalSpace;
    private boolean includeEdge;

    public GridDividerItemDecoration(Context context, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.context = context;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A non-grid layout manager counts as one column, so every cell is column 0.
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int column = position % spanCount;
        // Each cell gives up the same share of width, so all columns stay equally wide.
        if (includeEdge) {
            // Example with spanCount 3 and horizontalSpace 30: left is 30, 20, 10 and right is 10,
            // 20, 30, so each cell loses 40 and neighbours meet with 10 + 20 = 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Same example without edges: left is 0, 10, 20 and right is 20, 10, 0; each cell
            // loses 20 and the inner gaps are still 30.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }
}
