/*
 * Adds gaps between the cells of a ten-column keyboard grid, sized in dp and converted to pixels
 * once at construction.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.utils.ConvertUtils;

public class CarKeyboardSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int bottom;
    private int right;
    private int size;

    public CarKeyboardSpaceItemDecoration(Context context, int size) {
        bottom = ConvertUtils.dip2px(context, 5);
        right = ConvertUtils.dip2px(context, 2);
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 34 keys, size / 10 is 3, so rows 0 to 2 (positions 0 to 29) get the bottom gap and
        // row 3 does not.
        if (parent.getChildAdapterPosition(view) / 10 < size / 10) {
            outRect.bottom = bottom;
        }

        // Remainder 9 is the last column, which gets no right gap.
        if (parent.getChildAdapterPosition(view) % 10 != 9) {
            outRect.right = right;
        }
    }
}
