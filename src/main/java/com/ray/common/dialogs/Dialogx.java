/*
 * Builds a centered dialog from one inflated layout, with an optional title, a message and up to
 * two text buttons. Dialogx.Builder creates the dialog in its own constructor, and each with* call
 * writes its value into the dialog's views at once. The order of calls therefore matters: a title
 * set before the message changes the message padding. build copies the builder's stored values
 * onto the dialog's fields, and Builder.show builds the dialog and displays it. Button clicks
 * reach a DialogxOnClickListener together with the dialog itself.
 */
package com.ray.common.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ray.common.dialogs.utils.Dimension;

public class Dialogx extends AppCompatDialog {
    private CharSequence title, positiveText, negativeText, message;
    private int visibilityVCenterLine, visibilityTitle = View.GONE, visibilityNegativeText = View.VISIBLE, visibilityPositiveText = View.VISIBLE;
    @ColorInt
    public int negativeTextColor, positiveTextColor;
    /**
     * Field initializers run before the constructor body, so the constructor applies this CENTER
     * value to the message view; withMessageGravity overrides it later.
     */
    int gravity = Gravity.CENTER;
    private Context context;
    private TextView tvTitle, tvMessage, tvPositive, tvNegative;
    private View vCenter;
    private DialogxOnClickListener positiveListener, negativeListener;
    private boolean cancelable;

    /**
     * Sizes the window from the screen. In landscape the width is five sixths of the screen
     * height, so 1080 px gives 900 px. In portrait it is three quarters of the screen width, so
     * 1080 px gives 810 px. The height keeps the window's existing value.
     */
    public Dialogx(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_x, null);
        setContentView(view);
        Window mWindow = getWindow();
        android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Dimension.getScreenHeight() * 5 / 6;
        } else {
            lp.width = (int) (Dimension.getScreenWidth() * 0.75);
        }
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        // The views are looked up once here, and every setter below writes straight to these
        // references.
        tvTitle = (TextView) view.findViewById(R.id.title);
        vCenter = view.findViewById(R.id.v_center);
        tvMessage = (TextView) view.findViewById(R.id.message);
        tvPositive = (TextView) view.findViewById(R.id.positiveTextView);
        tvNegative = (TextView) view.findViewById(R.id.negativeTextView);
        tvMessage.setGravity(gravity);
    }

    public Dialogx(Context context) {
        // Uses the dialog's own style resource as the theme.
        this(context, R.style.Dialogx);
    }

    private void setCancel(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * A null or empty label leaves the layout's default text in place.
     */
    private void setPositiveText(CharSequence positiveText) {
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setText(positiveText);
        }
    }

    private void setPositiveTextColor(@ColorInt int color) {
        tvPositive.setTextColor(color);
    }

    private void setNegativeTextColor(@ColorInt int color) {
        tvNegative.setTextColor(color);
    }

    /**
     * Same rule as setPositiveText: a null or empty label keeps the layout's default text.
     */
    private void setNegativeText(CharSequence negativeText) {
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.setText(negativeText);
        }
    }

    private void setVCenterLineVisibility(int visibility) {
        vCenter.setVisibility(visibility);
    }

    private void setVisibilityNegativeText(int visibility) {
        tvNegative.setVisibility(visibility);
    }

    private void setVisibilityPositiveText(int visibility) {
        tvPositive.setVisibility(visibility);
    }

    /**
     * Padding depends on the title field, which withTitle sets on the dialog. withMessage called
     * before withTitle therefore sees a null title here and applies the 16 dp padding on all sides.
     */
    private void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            // When a title is shown above it, the message has no top gap: 16 dp at the sides, 0 dp
            // on top and 30 dp at the bottom.
            if (!TextUtils.isEmpty(title)) {
                tvMessage.setPadding((int) Dimension.dp2px(16), (int) Dimension.dp2px(0), (int) Dimension.dp2px(16), (int) Dimension.dp2px(30));
            } else {
                int padding = (int) Dimension.dp2px(16);
                tvMessage.setPadding(padding, padding, padding, padding);
            }
        } else {
            // An empty or null message clears any earlier text and keeps only an 8 dp top gap,
            // with no side padding.
            int padding = (int) Dimension.dp2px(8);
            tvMessage.setText("");
            tvMessage.setPadding(0, padding, 0, 0);
        }
        // LinkMovementMethod makes link spans in the message clickable, and the transparent
        // highlight hides the colored box a pressed link would otherwise get.
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces the CENTER gravity applied in the constructor.
     */
    private void setMessageGravity(int gravity) {
        if (tvMessage != null) tvMessage.setGravity(gravity);
    }

    /**
     * When visibilityTitle is VISIBLE, an empty title throws IllegalArgumentException. A non-empty
     * title is always shown and its view made visible. An empty one otherwise leaves the title
     * view as the layout defines it.
     */
    private void setDialogTitle(CharSequence title) {
        if (visibilityTitle == View.VISIBLE) {
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("设置标题显示的时候，必须使用 withTitle 方法 设置标题内容");
            } else {
                tvTitle.setVisibility(visibilityTitle);
                tvTitle.setText(title);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Wraps the listener so a click passes both the tapped view and this dialog. The listener is
     * not checked here and is first used on click. A later call replaces the earlier click
     * handler.
     */
    void setPositiveListener(DialogxOnClickListener positiveListener) {
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveListener.onClick(v, Dialogx.this);
            }
        });
    }

    /**
     * Mirror of setPositiveListener for the negative button.
     */
    private void setNegativeListener(DialogxOnClickListener negativeListener) {
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick(v, Dialogx.this);
            }
        });
    }

    /**
     * Holds a Dialogx created up front, so with* calls can update its views immediately; the
     * builder's own copies of the values are read only by build.
     */
    public static final class Builder {
        private Context context;
        int gravity;
        private CharSequence title, positiveText, negativeText, message;
        private int visibilityVCenterLine, visibilityNegativeText, visibilityPositiveText;
        @ColorInt
        private int negativeTextColor, positiveTextColor;
        private DialogxOnClickListener positiveListener, negativeListener;
        private boolean cancelable;
        private Dialogx dialogx;

        public Builder(Context context) {
            this.context = context;
            dialogx = new Dialogx(context);
        }

        /**
         * Sets dialogx.title before updating the view, so a later withMessage picks the padding
         * used under a title.
         */
        public Builder withTitle(CharSequence title) {
            this.title = title;
            dialogx.title = title;
            dialogx.setDialogTitle(title);
            return this;
        }

        public Builder withCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            dialogx.setCancel(cancelable);
            return this;
        }

        public Builder withPositiveListener(DialogxOnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            dialogx.setPositiveListener(positiveListener);
            return this;
        }

        public Builder withNegativeListener(DialogxOnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            dialogx.setNegativeListener(negativeListener);
            return this;
        }

        public Builder withMessage(CharSequence message) {
            this.message = message;
            dialogx.setMessage(message);
            return this;
        }

        /**
         * Resolves the resource with getText, which keeps styling spans, then applies it like the
         * CharSequence overload.
         */
        public Builder withMessage(@StringRes int messageId) {
            this.message = context.getText(messageId);
            dialogx.setMessage(this.message);
            return this;
        }

        public Builder withMessageGravity(int gravity) {
            this.gravity = gravity;
            dialogx.setMessageGravity(gravity);
            return this;
        }

        public Builder withPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            dialogx.setPositiveText(positiveText);
            return this;
        }

        public Builder withPositiveTextColor(@ColorInt int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            dialogx.setPositiveTextColor(positiveTextColor);
            return this;
        }

        public Builder withNegativeTextColor(@ColorInt int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            dialogx.setNegativeTextColor(negativeTextColor);
            return this;
        }

        public Builder withNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            dialogx.setNegativeText(negativeText);
            return this;
        }

        /**
         * Takes a View visibility constant such as View.GONE.
         */
        public Builder withVisibilityVCenterLine(int visibilityVCenterLine) {
            this.visibilityVCenterLine = visibilityVCenterLine;
            dialogx.setVCenterLineVisibility(visibilityVCenterLine);
            return this;
        }

        public Builder withVisibilityNegativeText(int visibilityNegativeText) {
            this.visibilityNegativeText = visibilityNegativeText;
            dialogx.setVisibilityNegativeText(visibilityNegativeText);
            return this;
        }

        public Builder withVisibilityPositiveText(int visibilityPositiveText) {
            this.visibilityPositiveText = visibilityPositiveText;
            dialogx.setVisibilityPositiveText(visibilityPositiveText);
            return this;
        }

        /**
         * Copies the stored values onto the dialog's fields without touching the views, which the
         * with* calls already updated. Values never set stay at their defaults: null text, color 0
         * and visibility 0, which equals View.VISIBLE.
         */
        public Dialogx build() {
            dialogx.positiveText = positiveText;
            dialogx.context = context;
            dialogx.negativeText = negativeText;
            dialogx.title = title;
            dialogx.message = message;
            dialogx.visibilityVCenterLine = visibilityVCenterLine;
            dialogx.positiveListener = positiveListener;
            dialogx.negativeListener = negativeListener;

            dialogx.negativeTextColor = negativeTextColor;
            dialogx.positiveTextColor = positiveTextColor;

            dialogx.visibilityPositiveText = visibilityPositiveText;
            dialogx.visibilityNegativeText = visibilityNegativeText;
            return dialogx;
        }

        /**
         * Builds and displays the dialog in one step and returns it so the caller can dismiss it
         * later.
         */
        public Dialogx show() {
            Dialogx dialog = build();
            dialog.show();

            return dialog;
        }
    }

}
