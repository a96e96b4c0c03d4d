package com.ray.common.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Short names for the dialog builders.
 */
public class Builders {

    /** A plain alert dialog builder. */
    public static AlertDialog.Builder A(Context context) {
        return new AlertDialog.Builder(context);
    }
}
