/*
 * Forwards each of the five log levels to the platform log of the same level under the given tag.
 */
package com.braberel.manager.google.log;

/**
 * The app's log, written to the platform log under the given tag.
 */
public final class Log {

    /**
     * Private, so the class is used only through its static methods.
     */
    private Log() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", because the platform log throws on
        // a null message.
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
