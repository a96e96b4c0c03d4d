package com.braberel.activity.business.product.sku;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.utils.ConvertUtils;

/**
 * Spacing between the product's labels: a gap to the right of each label and below each row.
 */
public class LabelSpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = ConvertUtils.dip2px(parent.getContext(), 6);
        outRect.right = space;
        outRect.bottom = space;
    }
}
