/*
 * Switches a centred box between three states. Loading shows the spinner only. Content hides the
 * whole view through loadComplete. No data shows an icon, a message and optionally a button; the
 * loadCompleteNoData variants reach it, and all of them end in showNoData. A new view starts in
 * the loading state. The button follows buttonWanted: once showNoneTextBtn has been called, or the
 * button was visible when loading started, every later no-data state shows it, and the loading
 * state always hides it.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 列表/页面的加载状态：加载中显示转圈；有内容时隐藏自己；没有数据时显示图标、提示文字，
 * 可选再显示一个按钮（no_data_btn，例如“去逛逛”）。
 */
public class LoadView extends FrameLayout {

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView messageView;
    /** 无数据时的按钮，默认隐藏 */
    public TextView no_data_btn;
    /** setNoDataTip 设置的提示，loadCompleteNoDataAttr 使用 */
    private String noDataTip;
    /**
     * Set by showNoneTextBtn, or by showLoadingViews when it finds the button visible; nothing in
     * this class clears it.
     */
    private boolean buttonWanted;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        box.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        box.addView(messageView, textParams);

        no_data_btn = new TextView(context);
        no_data_btn.setGravity(Gravity.CENTER);
        no_data_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        no_data_btn.setPadding(dp(24), dp(8), dp(24), dp(8));
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = dp(16);
        box.addView(no_data_btn, btnParams);
        no_data_btn.setVisibility(GONE);

        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Same child setup as loading(), but the view's own visibility is left as it is.
        showLoadingViews();
    }

    /** 加载中 */
    public void loading() {
        showLoadingViews();
        setVisibility(VISIBLE);
    }

    /** 有内容：隐藏 */
    public void loadComplete() {
        // Only hides this view; the children keep their loading or no-data state until the next
        // call.
        setVisibility(GONE);
    }

    public void loadCompleteNoData(@DrawableRes int iconRes) {
        showNoData(iconRes, null);
    }

    public void loadCompleteNoData(String message) {
        showNoData(0, message);
    }

    public void loadCompleteNoData(@DrawableRes int iconRes, @StringRes int messageRes) {
        // A message resource of 0 means no message line.
        showNoData(iconRes, messageRes == 0 ? null : getContext().getString(messageRes));
    }

    public void loadCompleteNoData(@DrawableRes int iconRes, String message) {
        showNoData(iconRes, message);
    }

    /** 默认的无数据图标与提示 */
    public void loadCompleteNoDataDef() {
        showNoData(R.mipmap.no_data_view, getContext().getString(R.string.no_data_default_message));
    }

    /** 用 setNoDataTip / showNoneTextBtn 配置好的提示与按钮（没有配置提示时用默认提示） */
    public void loadCompleteNoDataAttr() {
        // A tip set to an empty string is kept and hides the message line; only a null tip falls
        // back to the default.
        String tip = noDataTip != null ? noDataTip : getContext().getString(R.string.no_data_default_message);
        showNoData(R.mipmap.no_data_view, tip);
    }

    public void setNoDataTip(String tip) {
        this.noDataTip = tip;
    }

    /**
     * 无数据时显示按钮；text 为空时按钮不显示文字
     */
    public void showNoneTextBtn(String text, OnClickListener listener) {
        no_data_btn.setText(text);
        no_data_btn.setOnClickListener(listener);
        // While the spinner shows, the button stays hidden for now and appears with the next
        // no-data state through buttonWanted.
        no_data_btn.setVisibility(progressBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
        buttonWanted = true;
    }

    private void showNoData(int iconRes, String message) {
        progressBar.setVisibility(GONE);
        // Icon resource 0 hides the icon and clears its image; loadCompleteNoData(String) uses
        // this to show text only.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        // Shows the button only when it is wanted; otherwise its visibility is left unchanged,
        // which after loading means hidden.
        if (buttonWanted) {
            no_data_btn.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Puts the children in the loading state without touching the view's own visibility; from the
     * constructor the button is already hidden, so buttonWanted stays false.
     */
    private void showLoadingViews() {
        // 按钮只在无数据时出现；调用方让它显示过的，无数据时再显示
        buttonWanted = buttonWanted || no_data_btn.getVisibility() == VISIBLE;
        no_data_btn.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        messageView.setVisibility(GONE);
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates, e.g. 12 dp at density 1.5 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
