/*
 * Converts dp and sp to pixels with the system display metrics. sp uses scaledDensity, dp uses
 * density, and neither result is rounded.
 */
package com.ray.common.ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸换算，按系统的屏幕密度。
 */
public class Dimension {

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
