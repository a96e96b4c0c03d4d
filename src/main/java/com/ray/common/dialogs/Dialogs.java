/*
 * Keeps at most one progress dialog in a static field. Each show first dismisses and forgets the
 * previous dialog, then builds a new non-touch-cancellable one, unless the given activity is
 * finishing.
 */
package com.ray.common.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the app: a new one replaces the one showing.
 */
public class Dialogs {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, false);
    }

    public static void showProgressDialog(Context context, String msg, boolean cancelable) {
        // Dismissing first means a second show never leaves an earlier dialog on screen with no
        // reference left to close it.
        dismiss();
        // For a finishing activity no dialog is built, so progressDialog stays null after the
        // dismiss above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismiss() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its window has already gone with the activity
            }
            // Cleared even when dismissing threw, so a dead dialog is never held again.
            progressDialog = null;
        }
    }
}
