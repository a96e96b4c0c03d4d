package com.wi.share.guangfa.purse.utils;

import android.text.TextUtils;

/**
 * Checks on the values the wallet forms and the OCR results hand over.
 */
public class CommonUtils {

    /**
     * True for null, "" and blank text, and for the text "null" that a missing JSON value becomes.
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }
}
