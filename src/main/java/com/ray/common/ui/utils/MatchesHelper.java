package com.ray.common.ui.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class MatchesHelper {

    /** 11 位、以 1 开头的手机号 */
    public static boolean isPhoneNumber(String mobile) {
        // Surrounding spaces are trimmed before matching, and null or empty input is rejected.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1\\d{10}$", mobile.trim());
    }
}
