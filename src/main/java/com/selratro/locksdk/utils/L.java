/*
 * Wraps android.util.Log with a level gate: each method logs only when LEVEL is at or below its
 * own level constant, and the forms without a tag use DEFAULT_TAG.
 */
package com.selratro.locksdk.utils;

import android.util.Log;

public class L {

    private L() {
    }

    private static final String DEFAULT_TAG = "SML";

    /**
     * Levels run from 0 for assert to 5 for verbose, each derived from LOG_LEVEL_ASSERT by a fixed
     * offset.
     */
    private static int LOG_LEVEL_ASSERT = 0;

    private static int LOG_LEVEL_ERROR = LOG_LEVEL_ASSERT + 1;

    private static int LOG_LEVEL_WARN = LOG_LEVEL_ASSERT + 2;

    private static int LOG_LEVEL_INFO = LOG_LEVEL_ASSERT + 3;

    private static int LOG_LEVEL_DEBUG = LOG_LEVEL_ASSERT + 4;

    private static int LOG_LEVEL_VERBOSE = LOG_LEVEL_ASSERT + 5;

    /**
     * With LEVEL at 0 every method logs; raising it turns off the lower-numbered calls, e.g. at
     * LEVEL 2 e() is dropped because 2 <= 1 fails, while w, i and d still log.
     */
    private static int LEVEL = LOG_LEVEL_ASSERT;

    public static void i(String msg) {
        if (LEVEL <= LOG_LEVEL_INFO) {
            Log.i(DEFAULT_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LEVEL <= LOG_LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        if (LEVEL <= LOG_LEVEL_WARN) {
            Log.w(DEFAULT_TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LEVEL <= LOG_LEVEL_WARN) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LEVEL <= LOG_LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (LEVEL <= LOG_LEVEL_DEBUG) {
            Log.d(DEFAULT_TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LEVEL <= LOG_LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (LEVEL <= LOG_LEVEL_ERROR) {
            Log.e(DEFAULT_TAG, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LEVEL <= LOG_LEVEL_ERROR) {
            Log.e(tag, msg, tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (LEVEL <= LOG_LEVEL_ERROR) {
            Log.e(DEFAULT_TAG, msg, tr);
        }
    }

}
