// Stand-in for the maker's view library com.ray.empty_view (not served by any registry): a frame that lays a state panel (loading, no record, network or request error with retry, or a given empty layout) above its content.
package com.ray.empty_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EmptyView extends FrameLayout {
    private static final String NO_RECORD = "暂无记录";
    private static final String NETWORK_ERROR = "网络连接失败，点击重试";
    private static final String REQUEST_ERROR = "加载失败，点击重试";

    /** The state panel on top of the content, or null while none is shown. */
    private View above;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        LinearLayout box = box();
        box.addView(new ProgressBar(getContext()));
        setAbove(box, null);
    }

    public void showNoRecord() {
        LinearLayout box = box();
        box.addView(text(NO_RECORD));
        setAbove(box, null);
    }

    /** Network failure; a tap on the panel calls retry. */
    public void showNetworkError(OnClickListener retry) {
        LinearLayout box = box();
        box.addView(text(NETWORK_ERROR));
        setAbove(box, retry);
    }

    /** The server answered with an error; a tap on the panel calls retry. */
    public void showRequestError(OnClickListener retry) {
        LinearLayout box = box();
        box.addView(text(REQUEST_ERROR));
        setAbove(box, retry);
    }

    /** res is a layout to show as it is, or an image shown above the no-record text. */
    public void showEmpty(int res) {
        showEmpty(res, null);
    }

    /**
     * res is a layout to show as it is, or an image shown above the no-record text. The text
     * buttons of the layout (its TextViews) call listener when tapped.
     */
    public void showEmpty(int res, OnClickListener listener) {
        View panel;
        if (isLayout(res)) {
            panel = LayoutInflater.from(getContext()).inflate(res, this, false);
            if (listener != null) {
                setTextClicks(panel, listener);
            }
        } else {
            LinearLayout box = box();
            if (res != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(res);
                box.addView(icon);
            }
            box.addView(text(NO_RECORD));
            panel = box;
        }
        setAbove(panel, null);
    }

    /** Takes the state panel away so the content shows again. */
    public void hideAbove() {
        if (above != null) {
            removeView(above);
            above = null;
        }
    }

    private void setAbove(View panel, OnClickListener click) {
        hideAbove();
        if (panel.getBackground() == null) {
            panel.setBackgroundColor(Color.WHITE);
        }
        // The panel takes every touch so the content below cannot be used while it shows.
        panel.setClickable(true);
        if (click != null) {
            panel.setOnClickListener(click);
        }
        above = panel;
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
    }

    private boolean isLayout(int res) {
        if (res == 0) {
            return false;
        }
        try {
            return "layout".equals(getResources().getResourceTypeName(res));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private static void setTextClicks(View view, OnClickListener listener) {
        if (view instanceof TextView) {
            view.setOnClickListener(listener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextClicks(group.getChildAt(i), listener);
            }
        }
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        return box;
    }

    private TextView text(String message) {
        TextView view = new TextView(getContext());
        view.setText(message);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
