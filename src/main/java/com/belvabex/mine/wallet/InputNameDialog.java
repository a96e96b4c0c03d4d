/*
 * Builds and shows a non-cancelable, centered dialog with a single name field. Confirm dismisses
 * the dialog and passes the field text to the listener, while cancel only dismisses it. The method
 * returns the shown dialog, or null without showing anything when the dialog has no window.
 */
package com.belvabex.mine.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

/**
 * 输入姓名
 */

public class InputNameDialog {

    public static Dialog showInputNameDialog(final Context context, final InputListener inputListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // Back press and outside touches cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.input_name_dialog, null);
        dialog.setContentView(view);
        final EditTextWithDel edit = view.findViewById(R.id.et_input_name);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback; with a null listener the typed text
                // is dropped.
                dialog.dismiss();
                if (inputListener != null) {
                    inputListener.input(edit.getText().toString());
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window mWindow = dialog.getWindow();
        if (mWindow == null) { return null; }
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        Configuration configuration = context.getResources().getConfiguration();
        // In landscape the width is half of DeviceUtils.getDisplayHeight, otherwise two thirds of
        // the display width, for example 1080 wide in portrait gives 720.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceUtils.getDisplayHeight(context) / 2;
        } else {
            lp.width = 2 * DeviceUtils.getDisplayWidth(context) / 3;//设置宽度
        }
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * Receives the field text as typed, which may be empty.
     */
    interface InputListener {
        void input(String str);
    }
}
