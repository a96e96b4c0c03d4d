/*
 * Converts dp to pixels and reads the screen size from the system resources' display metrics, so
 * no Context is needed.
 */
package com.ray.common.dialogs.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸换算，按系统的屏幕密度。
 */
public class Dimension {

    public static float dp2px(float dp) {
        // At density 2.0, 16 dp gives 32.0 px; the result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
