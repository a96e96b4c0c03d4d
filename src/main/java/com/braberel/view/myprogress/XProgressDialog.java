package com.braberel.view.myprogress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Waiting dialog of the payment screens: a spinner with a message that the user cannot cancel,
 * for as long as the app waits for the pay result. theme 2 is the dark, transparent look; the
 * others the default one.
 */
public class XProgressDialog extends ProgressDialog {

    public XProgressDialog(Context context, String message, int theme) {
        super(context, theme == 2 ? android.R.style.Theme_DeviceDefault_Dialog : 0);
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
