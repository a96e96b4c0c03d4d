// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): a confirm/cancel dialog with a message.
package com.braberel.uamautil.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.uamautil.listener.SuccessListener;

public class TipAlertDialog {

    /**
     * Shows message with a confirm and a cancel button. Only the confirm button calls
     * listener.success(); cancel and back just close the dialog.
     */
    public static AlertDialog showTip(Context context, String confirmText, String cancelText, String message,
                                      final SuccessListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.success();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
