package com.belvabex.service;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.common.view.gridpasswordview.Util;

/**
 * Spacing for the left column of the hot services, one item beside each group of four in the right
 * grid (see ServiceRightSpaceDecoration): every item gets 10dp below, like the end of a group on
 * the right, and 5dp on the right as the gap to the grid.
 */
public class ServiceLeftSpaceDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public ServiceLeftSpaceDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.bottom = Util.dp2px(mContext, 10);
        outRect.right = Util.dp2px(mContext, 5);
    }
}
