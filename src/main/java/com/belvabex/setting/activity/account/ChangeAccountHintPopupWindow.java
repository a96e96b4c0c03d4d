/*
 * Shows a wrap-content popup with a transparent background that dims its host window, and whose
 * confirm button closes it and opens the account-switch screen. The context must be an Activity,
 * because setBackground casts it to reach the window attributes.
 */
package com.belvabex.setting.activity.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.setting.R;

public class ChangeAccountHintPopupWindow extends PopupWindow {

    View view;
    Context context;

    public ChangeAccountHintPopupWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.setting_activity_switch_account_hint, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A fully transparent drawable lets the layout's own background show.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Dims the host window as soon as the popup is built, before it is shown.
        setBackground(false);

        view.findViewById(R.id.ok).setOnClickListener(v -> {
            this.dismiss();
            ArouterUtils.startActivity("/setting/SwitchAccountActivity");
        });
    }

    /**
     * True restores full opacity (1f) and false dims to 0.4f, applied to the whole activity
     * window.
     */
    public void setBackground(boolean isDismiss) {
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = isDismiss ? 1f : 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
