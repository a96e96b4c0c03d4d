package com.belvabex.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/** Small helpers shared by the common screens. */
public class CommonUtils {
    /** True for null, "" or blank text, and for the literal "null" some servers send. */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The moment of a Unix time in seconds, written with the pattern (e.g. "MM-dd", "HH:mm"). */
    public static String formatUTC(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
