/*
 * Dialog helpers for the common screens. Both showDialog overloads pass every argument unchanged
 * to the library builder and return its dialog. creatDialog instead builds a platform AlertDialog
 * from string resource ids and leaves showing it to the caller.
 */
package com.belvabex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Prompt dialogs of the common screens; com.braberel.utils.dlg.DialogBuilder builds and shows them. */
public class DialogBuilder {

    /**
     * Cancelable is not passed, so whether the dialog can be dismissed is left to the library's
     * default.
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative) {
        return com.braberel.utils.dlg.DialogBuilder.showDialog(context, title, message, positiveText, positive, negativeText, negative);
    }

    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative,
                                         boolean cancelable) {
        // Same as above, except that cancelable is handed on to the library as well.
        return com.braberel.utils.dlg.DialogBuilder.showDialog(context, title, message, positiveText, positive, negativeText, negative, cancelable);
    }

    /** Builds (does not show) a two-button dialog from string resources; the buttons only run their listeners. */
    public static AlertDialog creatDialog(Context context, int title, int message,
                                          int positiveText, DialogInterface.OnClickListener positive,
                                          int negativeText, DialogInterface.OnClickListener negative) {
        // AlertDialog.Builder resolves the resource ids against context, and the dialog keeps the
        // builder's default of being cancelable. The caller must call show() on the result.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .create();
    }
}
