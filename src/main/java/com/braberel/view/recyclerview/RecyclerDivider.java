package com.braberel.view.recyclerview;

import android.content.Context;

/**
 * The list divider of com.belvabex.common.view.RecyclerDivider, under the name the allapp lists
 * import.
 */
public class RecyclerDivider extends com.belvabex.common.view.RecyclerDivider {

    public RecyclerDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
