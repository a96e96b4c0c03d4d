/*
 * Sends info-level lines to the Android log, writing the text "null" for a null message.
 */
package com.braberel.utils;

import android.util.Log;

/**
 * Short log helper.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
