package com.selratro.qw.greencitysdk.utils;

import android.util.Log;

/**
 * Log wrapper of the e-card SDK. Default tag is "greencity".
 */
public class L {

    private static final String DEFAULT_TAG = "greencity";

    private L() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, msg);
    }
}
