package com.belvabex.mine.car;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a horizontal row of pictures: the given offset to the right of every item but the
 * last.
 */
public class CarSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int offset;

    public CarSpaceItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && position < adapter.getItemCount() - 1) {
            outRect.right = offset;
        }
    }
}
