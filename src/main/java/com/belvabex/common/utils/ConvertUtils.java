/*
 * Converts between dp and pixels using the display density, and parses numbers from text so that
 * bad input yields 0 instead of an exception.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

/** Unit and number conversions that tolerate bad input. */
public class ConvertUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /** 0 for null, empty or non-numeric text. */
    public static double getDoubleByString(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Trimming lets " 3.5 " parse as 3.5; "abc" gives 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0 for null, empty or non-numeric text. */
    public static int getIntByString(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Decimal text such as "3.5", or values outside the int range, throw and give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
