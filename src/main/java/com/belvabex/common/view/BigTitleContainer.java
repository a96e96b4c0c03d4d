package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page frame with a big title: the title bar on top, a large header title under it (shown in the
 * bar as well), an optional tab row, the content filling the rest, an optional bottom bar and a
 * floating publish button, hidden until a screen shows it.
 */
public class BigTitleContainer extends FrameLayout {

    private final LinearLayout column;
    private final FrameLayout titleBarSlot;
    private final TextView bigTitleTv;
    private final FrameLayout tabSlot;
    private final FrameLayout contentSlot;
    private final FrameLayout bottomSlot;
    private final ImageButton publishBtn;
    private FrameLayout bottomRightContainer;
    private TitleBar titleBar;
    private boolean floatingViewStick;

    public BigTitleContainer(Context context) {
        this(context, null);
    }

    public BigTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleBarSlot = new FrameLayout(context);
        column.addView(titleBarSlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        bigTitleTv = new TextView(context);
        bigTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        bigTitleTv.setPadding(padding, 0, padding, padding / 2);
        column.addView(bigTitleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tabSlot = new FrameLayout(context);
        column.addView(tabSlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentSlot = new FrameLayout(context);
        column.addView(contentSlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        bottomSlot = new FrameLayout(context);
        column.addView(bottomSlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        publishBtn = new ImageButton(context);
        publishBtn.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.setMargins(padding, padding, padding, padding * 2);
        addView(publishBtn, lp);
    }

    /** For a screen drawn under the status bar: the content moves down by the bar's height. */
    public void setSteepIn() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
        titleBarSlot.removeAllViews();
        titleBarSlot.addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /** Inflates layoutId as the content and returns it. */
    public View setContentView(int layoutId) {
        contentSlot.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, contentSlot, true);
    }

    /** Inflates layoutId as the bottom bar and returns it. */
    public View setBottomView(int layoutId) {
        bottomSlot.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, bottomSlot, true);
    }

    public void setTabView(View tabView) {
        tabSlot.removeAllViews();
        if (tabView != null) {
            // The screens pass the tab layout of their own layout: it moves here from where it was.
            if (tabView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tabView.getParent()).removeView(tabView);
            }
            tabSlot.addView(tabView);
        }
    }

    /** The big title, shown in the header; the title bar shows it too. */
    public void setBigTitle(String title) {
        bigTitleTv.setText(title);
        bigTitleTv.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setBigTitleSizePx(float px) {
        bigTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTitleBarSizePx(float px) {
        if (titleBar != null) {
            titleBar.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setBigHeaderBackgroundColor(int color) {
        titleBarSlot.setBackgroundColor(color);
        bigTitleTv.setBackgroundColor(color);
    }

    public void setBigHeaderTextColor(int color) {
        bigTitleTv.setTextColor(color);
    }

    /** Keeps the floating publish button in place while the content scrolls. */
    public void setFloatingViewStick(boolean stick) {
        this.floatingViewStick = stick;
    }

    public boolean isFloatingViewStick() {
        return floatingViewStick;
    }

    public ImageButton getPublishBtn() {
        return publishBtn;
    }

    /** A slot floating at the bottom right, for a screen's own floating view. */
    public FrameLayout getBottomRightContainer() {
        if (bottomRightContainer == null) {
            bottomRightContainer = new FrameLayout(getContext());
            addView(bottomRightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        }
        return bottomRightContainer;
    }

    /** The view floating at the bottom right: the publish button. */
    public View getFloatingBottomRightView() {
        return publishBtn;
    }
}
