package com.belvabex.common.utils;

import android.text.TextUtils;

/** Small helpers shared by the common screens. */
public class CommonUtils {
    /** True for null, "" or blank text, and for the literal "null" some servers send. */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }
}
