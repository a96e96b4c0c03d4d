/*
 * Loading dialog whose whole layout is built in code in onCreate: a vertical box with a spinner
 * over a message line, centred in a window with a transparent background so only the box's rounded
 * background shows. The message is fixed at construction. updateMessage applies it together with
 * the colour flag. setTextWhiteColor may be called before or after the dialog is shown, since
 * onCreate re-applies the flag once the text view exists.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的弹框：圆角深色底上的转圈和一行提示文字（空文字时只显示转圈）
 */
public class CustomProgressDialog extends Dialog {

    private final String message;
    private TextView tvMessage;
    private boolean whiteText;

    public CustomProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because the platform refuses window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(16);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(100));
        box.setMinimumHeight(dp(100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        tvMessage = new TextView(context);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        box.addView(tvMessage, lp);
        setContentView(box);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        updateMessage();
    }

    /**
     * 提示文字改为白色
     */
    public void setTextWhiteColor() {
        whiteText = true;
        updateMessage();
    }

    /**
     * Does nothing until onCreate has built tvMessage; a null or empty message hides the line, so
     * the box shows only the spinner.
     */
    private void updateMessage() {
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        tvMessage.setTextColor(whiteText ? Color.WHITE : Color.parseColor("#DDDDDD"));
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 16 dp at density 2.75
     * gives 44 px of padding.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
