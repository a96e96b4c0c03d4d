/*
 * Gives every list item a 16dp margin on the left, right and bottom, and adds a 16dp top margin
 * only to the item at adapter position 0. Each item's bottom (16) plus the next item's top (0)
 * makes a 16dp gap between items rather than 32dp.
 */
package com.braberel.activity.application.sharecar.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.utils.ScreenUtils;

public class ApplyRecordItemDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used only to convert dp to pixels, on every getItemOffsets call.
     */
    private Context context;

    public ApplyRecordItemDividerDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // only the first item gets a top margin
        outRect.left = ScreenUtils.dp2px(context, 16);
        outRect.right = ScreenUtils.dp2px(context, 16);
        outRect.bottom = ScreenUtils.dp2px(context, 16);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = ScreenUtils.dp2px(context, 16);
        } else {
            outRect.top = ScreenUtils.dp2px(context, 0);
        }
    }
}
