/*
 * Logs under the tag NiceVideoPlayer. String.valueOf turns a null message into "null" before it
 * reaches Log.
 */
package com.belvabex.videoplayer;

import android.util.Log;

/** Log lines of the video player, under one tag. */
public class LogUtil {

    private static final String TAG = "NiceVideoPlayer";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
