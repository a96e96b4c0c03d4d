package com.ray.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Ready-made alert dialog builders.
 */
public class DialogHelp {

    /** A message with one "确定" button that runs onOkClickListener; it cannot be cancelled otherwise. */
    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        return Builders.A(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", onOkClickListener);
    }
}
