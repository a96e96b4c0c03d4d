package com.belvabex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;

/**
 * Plain tip dialogs: a message with a confirm button and, when a listener waits for the answer,
 * a cancel button. A null button text falls back to the common confirm/cancel words.
 */
public class TipAlertDialog {

    /** One button that only closes the dialog. */
    public static AlertDialog showTip(Context context, String confirm, String msg) {
        return show(context, null, confirm, null, msg, null);
    }

    /** Titled tip with one button that only closes the dialog. */
    public static AlertDialog showTip(Context context, String title, String confirm, String msg) {
        return show(context, title, confirm, null, msg, null);
    }

    /** Confirm and cancel; the listener hears only the confirm. */
    public static AlertDialog showTip(Context context, String confirm, String msg, SuccessListener listener) {
        return show(context, null, confirm, null, msg, listener);
    }

    /** Confirm and cancel with their own texts; the listener hears only the confirm. */
    public static AlertDialog showTip(Context context, String confirm, String cancel, String msg, SuccessListener listener) {
        return show(context, null, confirm, cancel, msg, listener);
    }

    private static AlertDialog show(Context context, String title, String confirm, String cancel, String msg,
                                    final SuccessListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(TextUtils.isEmpty(confirm) ? context.getString(R.string.common_confirm) : confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.success();
                        }
                    }
                });
        if (listener != null) {
            builder.setNegativeButton(TextUtils.isEmpty(cancel) ? context.getString(R.string.common_cancel) : cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
