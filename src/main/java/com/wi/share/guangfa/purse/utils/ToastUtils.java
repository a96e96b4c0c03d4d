package com.wi.share.guangfa.purse.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short text toasts of the wallet screens.
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * Shows the text in one reused toast, so quick repeated messages replace each other instead of
     * queueing up. Empty text shows nothing.
     */
    public static void showTextToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
