package com.braberel.utils.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.R;

/**
 * The app's plain prompt dialogs, on the platform AlertDialog. Each show* builds the dialog,
 * shows it and returns it. A button closes the dialog and then runs its listener.
 */
public class DialogBuilder {

    /** message with confirm (doing positive) and cancel (only closing). */
    public static AlertDialog showDialog(Context context, int message, DialogInterface.OnClickListener positive) {
        return showDialog(context, context.getString(message), positive);
    }

    /** message with confirm (doing positive) and cancel (doing negative). */
    public static AlertDialog showDialog(Context context, int message, DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative) {
        return showDialog(context, context.getString(R.string.tips), context.getString(message),
                context.getString(R.string.common_confirm), positive,
                context.getString(R.string.common_cancel), negative, true);
    }

    /** message with confirm (doing positive) and cancel (only closing). */
    public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener positive) {
        return showDialog(context, context.getString(R.string.tips), message,
                context.getString(R.string.common_confirm), positive,
                context.getString(R.string.common_cancel), null, true);
    }

    /** message with confirm (doing positive) and cancel (doing negative). */
    public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative) {
        return showDialog(context, context.getString(R.string.tips), message,
                context.getString(R.string.common_confirm), positive,
                context.getString(R.string.common_cancel), negative, true);
    }

    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative) {
        return showDialog(context, title, message, positiveText, positive, negativeText, negative, true);
    }

    /** Two buttons; cancelable false keeps it open until one of them is chosen. */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative,
                                         boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, closing(positive))
                .setNegativeButton(negativeText, closing(negative))
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /** One button. */
    public static AlertDialog showSingleDialog(Context context, String title, String message, String buttonText,
                                               DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, closing(listener))
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    private static DialogInterface.OnClickListener closing(final DialogInterface.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        };
    }
}
