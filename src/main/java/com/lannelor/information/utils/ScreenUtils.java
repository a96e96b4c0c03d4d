package com.lannelor.information.utils;

import android.content.Context;

/**
 * Unit conversions of the resident-information screens.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
