/*
 * Pads a GridLayout with fewer children than columns by adding one Space per missing column, each
 * with width itemSize and column weight 1; e.g. 2 children in 4 columns gets Spaces in columns 2
 * and 3.
 */
package com.ray.common.ui.utils;

import android.support.v7.widget.GridLayout;
import android.widget.Space;

public class GridLayoutHelper {

    public static void fixExpand(GridLayout gridLayout, int itemSize) {
        int childCount = gridLayout.getChildCount();
        int columnCount = gridLayout.getColumnCount();
        if (childCount < columnCount) {
            for (int i = childCount; i < columnCount; i++) {
                Space space = new Space(gridLayout.getContext());
                GridLayout.LayoutParams slp = new GridLayout.LayoutParams();
                slp.columnSpec = GridLayout.spec(i, 1, 1f);
                slp.width = itemSize;
                gridLayout.addView(space, slp);
            }
        }
    }
}
