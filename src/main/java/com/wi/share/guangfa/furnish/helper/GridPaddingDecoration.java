/*
 * Sets per-item offsets in a RecyclerView by grouping adapter positions into threes.
 */
package com.wi.share.guangfa.furnish.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridPaddingDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;

    public GridPaddingDecoration(Context context, int topPadding, int rightPadding, int bottomPadding, int leftPadding) {
        this.context = context;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every position gets topPadding above it, and only the third of each group (position % 3
        // == 2) also gets rightPadding; for example, position 5 gives 5 % 3 = 2. A view without a
        // position reports -1, and because -1 % 3 is -1 in Java, it takes the last branch.
        int currentPosition = parent.getChildAdapterPosition(view); // 当前View位置
        if (currentPosition % 3 == 0) {
            outRect.top = topPadding;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.left = 0;
        } else if (currentPosition % 3 == 1) {
            outRect.top = topPadding;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.left = 0;
        } else {
            outRect.top = topPadding;
            outRect.right = rightPadding;
            outRect.bottom = 0;
            outRect.left = 0;
        }
    }
}
