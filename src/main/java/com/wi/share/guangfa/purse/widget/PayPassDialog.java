package com.wi.share.guangfa.purse.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.wi.share.guangfa.purse.R;

/**
 * A bottom dialog holding a {@link PayPassView}; it is shown as soon as it is made. The caller
 * sets the listener through {@link #getPayViewPass()} and dismisses the dialog itself.
 */
public class PayPassDialog {

    private final Dialog dialog;
    private final PayPassView payPassView;

    /**
     * @param style 0 for the wallet's dialog style, otherwise the style resource to use
     * @param money the amount shown above the boxes, e.g. "50.00"; empty shows none
     */
    public PayPassDialog(Context context, int style, String money) {
        dialog = new Dialog(context, style == 0 ? R.style.DialogStyle : style);
        payPassView = new PayPassView(context);
        payPassView.setMoney(money);
        dialog.setContentView(payPassView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
