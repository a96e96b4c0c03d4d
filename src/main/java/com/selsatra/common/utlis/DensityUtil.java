/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.selsatra.common.utlis;

import android.content.Context;

public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
