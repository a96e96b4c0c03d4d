/*
 * Computes each grid cell's margins from its column. Outer sides get the 16dp edge gap, and inner
 * sides get 4dp each, so two neighbours add up to the 8dp column gap.
 */
package com.braberel.activity.application.sharecar.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.utils.ScreenUtils;

/**
 * Spaces the work-order type choices of the two-column grid: 16dp at the outer edges, 8dp between
 * the columns, and 12dp below every row.
 */
public class ApplyCarTypeItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public ApplyCarTypeItemDividerDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Falls back to one column for a non-grid manager. Then column is always 0, and it gets
        // 16dp on both sides.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition is negative for a view no longer in the adapter, so such a view
        // is treated as column 0. Example with 2 columns: position 5 gives column 1, so left is
        // 4dp and right is 16dp.
        int column = position < 0 ? 0 : position % spanCount;
        outRect.left = column == 0 ? ScreenUtils.dp2px(context, 16) : ScreenUtils.dp2px(context, 4);
        outRect.right = column == spanCount - 1 ? ScreenUtils.dp2px(context, 16) : ScreenUtils.dp2px(context, 4);
        outRect.top = 0;
        outRect.bottom = ScreenUtils.dp2px(context, 12);
    }
}
