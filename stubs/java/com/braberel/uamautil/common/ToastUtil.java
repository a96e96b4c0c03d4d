// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): shows one toast at a time.
package com.braberel.uamautil.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    /** Hides the toast on screen, if any. */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void showToast(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // A new message replaces the one still showing instead of queueing behind it.
        cancel();
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, duration);
        toast.show();
    }
}
