package com.selratro.virtualcard.log;

import android.content.Context;

/**
 * Starts saving this process's logcat output to the SDK log directory (see {@link LogcatHelper}).
 */
public class SDKLogs {

    public static void initLogs(Context context) {
        LogcatHelper.getInstance(context.getApplicationContext()).start();
    }
}
