/*
 * Holds one process-wide debug flag, false at start and changed only through setDebug.
 */
package com.calvotro.bleSdk.utils;

/**
 * SDK 调试日志开关
 */
public final class DebugLog {
    private static boolean debug;

    private DebugLog() {
    }

    public static void setDebug(boolean state) {
        debug = state;
    }
}
