/*
 * Shows a short toast, and does nothing when no context is given.
 */
package com.lannelor.information.ui.toast;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
