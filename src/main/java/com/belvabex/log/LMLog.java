/*
 * Wraps android.util.Log. The one-argument methods use the fixed tag and String.valueOf, so a null
 * message is logged as the text null.
 */
package com.belvabex.log;

import android.util.Log;

/** The app's logger: one tag, plain messages. */
public class LMLog {
    private static final String TAG = "LMLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        // Here the tag and message go to Log unchanged.
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
