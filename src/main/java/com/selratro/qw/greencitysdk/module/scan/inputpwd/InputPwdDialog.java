/*
 * Chainable wrapper around an Android Dialog in the myinputpwd_dialog style. The window is fetched
 * the first time it is needed and then cached. setContent, matchWidth, setGravity and
 * setWindowAnimation each return this, so the controller can configure the dialog in one chain.
 */
package com.selratro.qw.greencitysdk.module.scan.inputpwd;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selratro.qw.greencitysdk.R;

public class InputPwdDialog {

    private Dialog dialog;
    private Window window;

    public InputPwdDialog(Context context) {
        this.dialog = new Dialog(context, R.style.myinputpwd_dialog);
    }

    public InputPwdDialog setContent(View contentView) {
        dialog.setContentView(contentView);
        return this;
    }

    public InputPwdDialog setGravity(int gravity) {

        if (window == null) {
            window = dialog.getWindow();
        }
        window.setGravity(gravity);

        return this;
    }

    public InputPwdDialog matchWidth() {

        if (window == null) {
            window = dialog.getWindow();
        }
        // The width is written directly into the window's current attributes object; no other
        // attribute is changed.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        return this;
    }

    public InputPwdDialog setWindowAnimation(int animRes) {

        if (window == null) {
            window = dialog.getWindow();
        }
        window.setWindowAnimations(animRes);

        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
