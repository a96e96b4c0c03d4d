package com.belvabex.common.view.gridpasswordview;

import android.content.Context;

/**
 * Size conversion for the password grid (and the pages that borrow it).
 */
public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
