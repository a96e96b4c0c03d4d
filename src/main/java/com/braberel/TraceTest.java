package com.braberel;

import android.util.Log;

/** Marks, in the log, that a traced step of the app was reached. */
public class TraceTest {
    private static final String TAG = "TraceTest";

    public static void o() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String caller = stack.length > 3 ? stack[3].getClassName() + "." + stack[3].getMethodName() : "?";
        Log.d(TAG, "reached " + caller);
    }
}
