package com.belvabex.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Status bar colour of a screen. */
public class StatusBarCompat {

    /** Paints the status bar in color where the system lets apps colour it (Android 5.0 on). */
    public static void compat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
