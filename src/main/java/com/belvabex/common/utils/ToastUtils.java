/*
 * Shows a short toast with the application context when one is available, and does nothing for a
 * null context.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.widget.Toast;

/** Short text toasts. */
public class ToastUtils {
    public static void showTextToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
