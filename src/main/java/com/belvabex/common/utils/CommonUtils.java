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

    /** A mainland resident ID number: 15 digits, or 17 digits and a check digit (0-9 or X) that matches. */
    public static boolean isMatchIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
