/*
 * Singleton that loads the softkey native library, the same one ISoftkey and ICCKSUtil bind
 * through JNA, and runs the native init method only for the first initOnce call. Messages go to a
 * set ICCKSLog, or else to Android's Log under a fixed tag.
 */
package com.selratro.ccks;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class JNIUtil {

    /**
     * Once compareAndSet flips this flag, initOnce never calls init again, including after a first
     * init that failed.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private static String TAG = "CCKS";
    private static ICCKSLog logger = null;

    private static JNIUtil jniUtil = new JNIUtil();

    static {
        System.loadLibrary("softkey");
    }

    private JNIUtil() {

    }

    public static JNIUtil getInstance() {
        return jniUtil;
    }

    /**
     * The custom logger receives the tag; the fallback ignores it and uses TAG. DEBUG maps to
     * Log.i, and every unlisted level maps to Log.e.
     */
    private static void log(int level, String tag, String msg) {
        if (logger != null) {
            logger.log(CCKSLogLevel.toLogLevel(level), tag, msg);
        } else {
            CCKSLogLevel lv = CCKSLogLevel.toLogLevel(level);
            switch (lv) {
                case WARN:
                    Log.w(TAG, msg);
                    break;
                case INFO:
                    Log.i(TAG, msg);
                    break;
                case DEBUG:
                    Log.i(TAG, msg);
                    break;
                case VERBOSE:
                    Log.v(TAG, msg);
                    break;
                default:
                    Log.e(TAG, msg);
                    break;
            }
        }
    }

    public void initOnce(Context context, int logLevel, String logPath) {
        if (inited.compareAndSet(false, true)) {
            init(context, logLevel, logPath);
        }
    }

    @Deprecated
    public native void init(Context context, int logLevel, String logPath);

    /**
     * The logger is held statically, so it is shared by all users of JNIUtil; setting null returns
     * logging to android.util.Log.
     */
    public void setLogger(ICCKSLog logger) {
        JNIUtil.logger = logger;
    }
}
