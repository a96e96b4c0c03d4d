/*
 * Singleton that loads the softcard native library when the class is initialized and passes setup
 * to the native init method at most once per process. Log messages go to an ICCKSLog if one has
 * been set, and otherwise to Android's Log under a fixed tag.
 */
package com.selratro.ccks;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class JNISoftCard {

    /**
     * The first initOnce call sets this flag, so every later initOnce call does nothing, even if
     * that first init threw.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private static String TAG = "CCKS";
    private static ICCKSLog logger = null;

    private static JNISoftCard jniUtil = new JNISoftCard();

    static {
        System.loadLibrary("softcard");
    }

    private JNISoftCard() {

    }

    public static JNISoftCard getInstance() {
        return jniUtil;
    }

    /**
     * The tag argument reaches only the custom logger; the Android fallback always writes under
     * TAG. DEBUG is written with Log.i, and any level not listed goes to Log.e.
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
     * The logger is stored in a static field, so it applies to every caller, and passing null
     * brings back the Android Log fallback.
     */
    public void setLogger(ICCKSLog logger) {
        JNISoftCard.logger = logger;
    }
}
