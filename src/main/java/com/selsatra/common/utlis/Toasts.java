/*
 * Toast helpers: every public method passes its text, a duration and a centering flag to make.
 * make skips the call on a null context or empty text, builds the toast on the application context
 * and centers it when asked.
 */
package com.selsatra.common.utlis;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class Toasts {

    public static void show(Context context, CharSequence msg) {
        make(context, msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * Same as show(Context, CharSequence), with the arguments in the other order.
     */
    public static void show(CharSequence msg, Context context) {
        make(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, int msgResId) {
        // The resource is resolved only when context is non-null, because getString needs the
        // context.
        if (context != null) {
            make(context, context.getString(msgResId), Toast.LENGTH_SHORT, false);
        }
    }

    public static void showLong(Context context, CharSequence msg) {
        make(context, msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenter(Context context, CharSequence msg) {
        make(context, msg, Toast.LENGTH_SHORT, true);
    }

    public static void showToast(Context context, CharSequence msg) {
        make(context, msg, Toast.LENGTH_SHORT, false);
    }

    /** 操作成功的提示，居中显示。 */
    public static void success(Context context, CharSequence msg) {
        // Looks the same as showCenter: short and centered.
        make(context, msg, Toast.LENGTH_SHORT, true);
    }

    private static void make(Context context, CharSequence msg, int duration, boolean center) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps a toast that outlives its screen from holding that
        // activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        if (center) {
            // Offsets of 0, 0 keep the toast exactly centered.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
