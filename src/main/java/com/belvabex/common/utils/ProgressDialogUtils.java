/*
 * Shows one progress dialog at a time through a single static field. Each show call dismisses the
 * previous dialog if it is still visible, then builds a new CustomProgressDialog with the
 * CustomProgressDialog style, stores it and shows it. cancelProgress cancels the stored dialog and
 * clears the field. The shorter overloads default the message to "" and cancelable to true.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.view.CustomProgressDialog;

public class ProgressDialogUtils {
    /**
     * Holds the last shown dialog until cancelProgress runs; it is the only state the show and
     * cancel methods share.
     */
    private static CustomProgressDialog progressDialogMainTheme;

    public static CustomProgressDialog showProgress(Context context, boolean cancelAble) {
        return showProgress(context, "", cancelAble);
    }


    public static CustomProgressDialog showProgress(Context context) {
        return showProgress(context, "", true);
    }

    public static CustomProgressDialog showProgress(Context context, String msg) {
        return showProgress(context, msg, true);

    }

    public static CustomProgressDialog showProgress(Context context, String msg, boolean cancelAble) {
        if (progressDialogMainTheme != null && progressDialogMainTheme.isShowing()) {
            progressDialogMainTheme.dismiss();
        }
        progressDialogMainTheme = new CustomProgressDialog(context, R.style.CustomProgressDialog, msg);
        progressDialogMainTheme.setCancelable(cancelAble);
        progressDialogMainTheme.show();
        return progressDialogMainTheme;

    }
    public static CustomProgressDialog showWhiteProgress(Context context, String msg) {
        if (progressDialogMainTheme != null && progressDialogMainTheme.isShowing()) {
            progressDialogMainTheme.dismiss();
        }
        progressDialogMainTheme = new CustomProgressDialog(context, R.style.CustomProgressDialog, msg);
        // Always non-cancelable, and the text color is switched before show.
        progressDialogMainTheme.setCancelable(false);
        progressDialogMainTheme.setTextWhiteColor();
        progressDialogMainTheme.show();
        return progressDialogMainTheme;
    }
    public static void cancelProgress() {
        if (progressDialogMainTheme != null) {
            // Cancelling and then clearing the field means a repeated call does nothing.
            progressDialogMainTheme.cancel();
            progressDialogMainTheme = null;
        }
    }
}
