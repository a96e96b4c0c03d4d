/*
 * Adds spacing by adapter position in groups of four: positions 0 and 1 of each group get 5dp
 * below, positions 2 and 3 get 10dp below, and positions 0 and 2 also get 5dp on the right.
 */
package com.belvabex.service;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.view.gridpasswordview.Util;

public class ServiceRightSpaceDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public ServiceRightSpaceDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A view without an adapter position yields -1, and -1 % 4 is -1 in Java, so such a view
        // gets no offsets.
        if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) % 4 == 1) {
            outRect.bottom = Util.dp2px(mContext, 5);
        }
        if (parent.getChildAdapterPosition(view) % 4 == 2 || parent.getChildAdapterPosition(view) % 4 == 3) {
            outRect.bottom = Util.dp2px(mContext, 10);
        }
        // Position 6 gives 6 % 4 = 2, so it gets a 10dp bottom offset and a 5dp right offset.
        if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) % 4 == 2) {
            outRect.right = Util.dp2px(mContext, 5);
        }
    }
}
