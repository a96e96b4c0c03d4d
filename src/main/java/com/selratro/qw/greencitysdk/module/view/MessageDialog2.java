/*
 * Builds a small status dialog in code. CustomDialogBuilder collects an icon id, a message and one
 * optional button, and create stacks them vertically and centred on a padded white panel,
 * returning the dialog without showing it. The button calls its listener with BUTTON_POSITIVE or,
 * if there is none, dismisses the dialog. The builder has no title, no second button and no
 * cancelable setting, so the dialog keeps Dialog's default of being cancelable.
 */
package com.selratro.qw.greencitysdk.module.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;

/**
 * Status dialog with an icon above a message and an optional single button, used while the
 * virtual card is checked (VirtualCardInstance). Built with {@link CustomDialogBuilder}.
 */
public class MessageDialog2 extends Dialog {

    public MessageDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CustomDialogBuilder {
        private final Context context;
        private String message;
        /**
         * 0 means no icon: the field stays 0 until setIcon is called, and create skips the image
         * in that case.
         */
        private int iconId;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public MessageDialog2 create() {
            final MessageDialog2 dialog = new MessageDialog2(context, R.style.style_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // At density 2.0, 20dp gives 40 px of padding on every side of the panel.
            int pad = dp(20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);
            // 260dp is only a minimum; longer text widens the panel.
            root.setMinimumWidth(dp(260));
            if (iconId != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconId);
                // The icon is drawn as a fixed 48dp square whatever the image's own size.
                root.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            }
            // A null message adds nothing; an empty string still adds a row with its 12dp top
            // padding.
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(0, dp(12), 0, 0);
                root.addView(messageView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (positiveText != null) {
                TextView button = new TextView(context);
                button.setText(positiveText);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setTextColor(context.getResources().getColor(R.color.app_color));
                button.setGravity(Gravity.CENTER);
                // Top padding only; the panel's own 20dp padding supplies the space below the
                // button.
                button.setPadding(0, dp(16), 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener the dialog is not dismissed automatically; the listener
                        // must close it.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                root.addView(button, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // If nothing was set, the dialog shows an empty padded panel at its minimum width.
            dialog.setContentView(root);
            return dialog;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
