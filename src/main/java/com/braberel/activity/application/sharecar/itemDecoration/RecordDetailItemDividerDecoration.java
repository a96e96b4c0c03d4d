package com.braberel.activity.application.sharecar.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.utils.ScreenUtils;

/**
 * Insets the approval timeline 16dp from the sides; the first step also gets a 16dp top gap.
 * The rows themselves sit flush so the connecting lines meet.
 */
public class RecordDetailItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public RecordDetailItemDividerDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = ScreenUtils.dp2px(context, 16);
        outRect.right = ScreenUtils.dp2px(context, 16);
        outRect.bottom = 0;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = ScreenUtils.dp2px(context, 16);
        } else {
            outRect.top = 0;
        }
    }
}
