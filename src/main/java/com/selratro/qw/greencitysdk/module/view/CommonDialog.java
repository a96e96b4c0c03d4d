/*
 * Builds a dialog entirely in code. Builder collects texts, listeners and flags. create lays out a
 * vertical white panel: an optional bold title, then either the custom view or the message, then a
 * row of buttons. It returns the dialog without showing it. Each button calls its listener with
 * the matching DialogInterface constant, or dismisses the dialog when no listener was given, and
 * one cancelable flag governs both the back key and touches outside.
 */
package com.selratro.qw.greencitysdk.module.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;

/**
 * The SDK's alert dialog: an optional title, a message or a custom view, and up to two buttons
 * (negative on the left, positive on the right). Built with {@link Builder}; the views are made in
 * code.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true: unless setCancelable(false) is called, the back key and outside
         * touches both close the dialog.
         */
        private boolean cancelable = true;
        /**
         * Only the message text uses this gravity; the title and buttons are always centred.
         */
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The int overloads resolve the string at once with context.getString, so an unknown id
         * throws in the setter, not in create.
         */
        public Builder setTitle(int titleId) {
            return setTitle(context.getString(titleId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        /**
         * A custom view shown instead of the message.
         */
        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Alias of setView; both names set the same field.
         */
        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Gravity of the message text.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call builds and returns a new dialog without showing it, so the caller still has to
         * call show().
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context, R.style.style_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16dp converted for the display; at density 2.0, pad is 32 px.
            int pad = dp(16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // A 280dp minimum keeps short messages from producing a narrow dialog; wider content
            // still stretches it.
            root.setMinimumWidth(dp(280));

            // A null title adds no view, whereas an empty string adds an empty title row that
            // still takes its padding.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                // No bottom padding here; the message or custom view below supplies the gap.
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView, matchWrap());
            }
            if (contentView != null) {
                // Android throws when a view that already has a parent is added again, so the view
                // is detached first; this also lets the same view go through repeated create
                // calls, ending up in the newest dialog.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                LinearLayout.LayoutParams lp = matchWrap();
                lp.setMargins(pad, pad, pad, pad);
                root.addView(contentView, lp);
            } else if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setGravity(gravity);
                messageView.setPadding(pad, pad, pad, pad);
                root.addView(messageView, matchWrap());
            }
            // The button row appears only when at least one label is set; a listener given with a
            // null label is never used.
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The negative button is added first, so it sits on the left of the positive one.
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, negativeListener,
                            DialogInterface.BUTTON_NEGATIVE, Color.GRAY), weighted());
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, positiveListener,
                            DialogInterface.BUTTON_POSITIVE, context.getResources().getColor(R.color.app_color)), weighted());
                }
                root.addView(buttons, matchWrap());
            }
            dialog.setContentView(root);
            // The one flag covers both the back key and outside touches; this builder cannot allow
            // one without the other.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        /**
         * which is the DialogInterface constant handed to the listener, so a single listener can
         * serve both buttons by checking it.
         */
        private TextView button(final CommonDialog dialog, String text,
                                final DialogInterface.OnClickListener listener, final int which, int color) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the automatic dismiss: when one is set, the dialog stays
                    // open unless the listener dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private LinearLayout.LayoutParams weighted() {
            // Zero width with weight 1 splits the row equally among the buttons present: one
            // button fills it, two get half each.
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        }

        /**
         * The cast truncates, so at density 1.5, dp(1) gives 1 px and dp(280) gives 420 px.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
