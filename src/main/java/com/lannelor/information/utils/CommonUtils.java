package com.lannelor.information.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Text checks of the resident-information screens: empty and equal texts, ID-card and phone
 * numbers, and their masked forms.
 */
public class CommonUtils {

    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isMatchIDCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    public static boolean isMatchPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** The number with all but its first 6 and last 4 digits hidden. */
    public static String mixIDCardNumber(String idCard) {
        return mix(idCard, 6, 4);
    }

    /** The number with all but its first 3 and last 4 digits hidden. */
    public static String mixPhoneNumber(String phone) {
        return mix(phone, 3, 4);
    }

    /** The text as a whole number, or the default where it is none. */
    public static int toInteger(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static String mix(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder mixed = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            mixed.append('*');
        }
        return mixed.append(text.substring(text.length() - tail)).toString();
    }
}
