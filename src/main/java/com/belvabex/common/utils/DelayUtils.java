/*
 * Posts a callback to the main looper after a delay, so it can be called from any thread and the
 * listener always runs on the UI thread.
 */
package com.belvabex.common.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs something on the main thread after a delay. */
public class DelayUtils {

    public interface DelayDoListener {
        void doAction();
    }

    public static void doAfterDelay(long delayMillis, final DelayDoListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a null listener the posted runnable does nothing.
                if (listener != null) {
                    listener.doAction();
                }
            }
        }, delayMillis);
    }
}
