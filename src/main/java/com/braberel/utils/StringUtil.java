package com.braberel.utils;

import android.text.TextUtils;

/** Null-safe string helpers. */
public class StringUtil {

    /** True for null, "" or the literal "null" some answers carry. */
    public static boolean isNull(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim());
    }

    /** The value, or "" where {@link #isNull} is true, so it can be shown as it is. */
    public static String newString(String value) {
        return isNull(value) ? "" : value;
    }
}
