/*
 * Builds the payment-password dialog: an InputPwdDialog filled with an InputPwdView, stretched to
 * full width and placed at the bottom of the screen. Events from the view pass through
 * bindViewListener to whichever listener setCallback stored. Those forwarders call it without a
 * null check, so setCallback must come before the user can tap anything.
 */
package com.selratro.qw.greencitysdk.module.scan.inputpwd;

import android.content.Context;
import android.view.Gravity;

public class InputPwdController {

    private Context context;

    private InputPwdView view;
    private InputPwdDialog dialog;

    private InputPwdView.InputPwdListener listener;

    public InputPwdController(Context context) {

        this.context = context;

        this.dialog = new InputPwdDialog(this.context);
        this.view = new InputPwdView(this.context);

        dialog.setContent(view).matchWidth().setGravity(Gravity.BOTTOM);

        bindViewListener();
    }

    public void bindViewListener() {

        view.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void onClose() {
                listener.onClose();
            }

            @Override
            public void onForgetPassword() {
                listener.onForgetPassword();

            }

            @Override
            public void onPasswordComplete(String password) {

                listener.onPasswordComplete(password);

            }
        });
    }

    public void setCallback(InputPwdView.InputPwdListener listener) {
        this.listener = listener;
    }

    public InputPwdDialog getDialog() {
        return this.dialog;
    }


    /**
     * Every showing starts from an empty password, so reopening after a failed or abandoned entry
     * does not bring back old digits.
     */
    public void showDialog() {
        view.resetPassword();
        this.dialog.show();
    }

    /**
     * Unlike showDialog, this empties the digits without reopening the dialog, for use while the
     * dialog is still on screen.
     */
    public void clearInput(){
        view.clearPassword();
    }

    public void dismissDialog() {
        this.dialog.dismiss();
    }

}
