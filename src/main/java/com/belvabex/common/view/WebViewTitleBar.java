/*
 * Title bar for web pages that inflates its own layout into itself, exposes the child views as
 * fields and wires the left area as a back button. Every constructor runs init, which applies the
 * default hasBack of true, so a new bar already finishes its host Activity on a back click. Later
 * setter or custom style calls overwrite the text and listeners set earlier on the same views.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;
import com.belvabex.common.utils.Tool;

/**
 * 网页页面的标题栏
 */
public class WebViewTitleBar extends RelativeLayout {

    public LinearLayout leftLayout;
    public ImageView backIv;
    public TextView leftTv;
    public TextView tvClose;
    public TextView titleTv;
    public LinearLayout rightLayout;
    public ImageView rightIv;
    public TextView rightTv;
    private RelativeLayout relative_bg;
    private boolean hasBack = true;

    public WebViewTitleBar(Context context) {
        this(context, null);
    }

    public WebViewTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once for each instance.
     */
    public WebViewTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated views as children of the bar; it must run
        // before the findViewById calls below, or they find nothing.
        LayoutInflater.from(getContext()).inflate(R.layout.webview_title_bar, this);
        leftLayout = findViewById(R.id.ler_back);
        backIv = findViewById(R.id.iv_back);
        leftTv = findViewById(R.id.head_left_tv);
        tvClose = findViewById(R.id.tv_close);
        titleTv = findViewById(R.id.title_text);
        rightLayout = findViewById(R.id.ler_save);
        rightIv = findViewById(R.id.head_info);
        rightTv = findViewById(R.id.head_right_tv);
        relative_bg = findViewById(R.id.relative_bg);
        backIv.setImageResource(R.drawable.common_back_icon);
        setHasBack(hasBack);
    }

    /**
     * True installs a listener that ignores clicks Tool.isFastDoubleClick flags as repeats and
     * otherwise finishes the host. False hides the left area.
     */
    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
        if (hasBack) {
            leftLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    // With a non-Activity context, such as the application context, a back click
                    // does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        } else {
            leftLayout.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitle(int titleResId) {
        titleTv.setText(titleResId);
    }

    /**
     * 自定义标题、关闭文字及返回和关闭的点击事件
     *
     * @param title 标题
     */
    public void customTitleStyle(String title, String ColseText, OnClickListener backClickListener, OnClickListener rightListener) {
        titleTv.setText(title);
        tvClose.setText(ColseText);
        // The close text gets rightListener, while the left area gets backClickListener in place
        // of the default finish.
        tvClose.setOnClickListener(rightListener);
        // Made visible explicitly because setHasBack(false) may have set it to GONE.
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(backClickListener);
    }

    /**
     * 自定义左边带返回按钮，点击关闭页面
     *
     * @param act   点击返回时关闭的页面
     * @param title 标题
     */
    public void customStyleWithLeft(final Activity act, String title) {
        titleTv.setText(title);
        leftLayout.setVisibility(VISIBLE);
        // Finishes the given Activity rather than getContext, with the same fast-repeat guard.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                act.finish();
            }
        });
    }

    /**
     * 自定义右边带图片并有事件
     *
     * @param act   点击返回时关闭的页面
     * @param title 标题
     */
    public void customStyleWithRight(final Activity act, String title, int rightPic, OnClickListener rightListener) {
        titleTv.setText(title);
        rightIv.setImageResource(rightPic);
        rightLayout.setVisibility(VISIBLE);
        rightLayout.setOnClickListener(rightListener);
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                act.finish();
            }
        });
    }
}
