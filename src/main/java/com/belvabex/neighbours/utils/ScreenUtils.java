package com.belvabex.neighbours.utils;

import android.content.Context;

/**
 * Screen sizes for the neighbours pages: the common ones plus the height of the status bar, which
 * the screenshot code cuts off together with the title bar.
 */
public class ScreenUtils extends com.belvabex.common.utils.ScreenUtils {

    /** Height of the system status bar in pixels, 0 where the system names none. */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
