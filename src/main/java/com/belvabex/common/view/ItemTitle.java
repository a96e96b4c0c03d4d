package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Heading of a home-page block: the title on the left, a short description and "更多" on the
 * right; a click on it opens the block's list.
 */
public class ItemTitle extends LinearLayout {

    private final TextView title;
    private final TextView desc;

    public ItemTitle(Context context) {
        this(context, null);
    }

    public ItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        desc = new TextView(context);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        desc.setText("更多");
        addView(desc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(String text) {
        desc.setText(text);
    }
}
