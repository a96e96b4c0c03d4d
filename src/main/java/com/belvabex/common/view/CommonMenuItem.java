/*
 * Builds a menu row in code: a vertical container holds a horizontal row with a divider line under
 * it. The row lays out the label, a hidden count badge, the right value and a " >" arrow. The
 * setters change text and color, update the badge through setReDotCount and show or hide the
 * divider.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu row: the label on the left, a red count badge, the value on the right and an arrow,
 * with a divider line under it.
 */
public class CommonMenuItem extends LinearLayout {

    private final TextView leftInfoTV;
    private final TextView redDot;
    private final TextView rightInfoTV;
    private final View bottomDivider;

    public CommonMenuItem(Context context) {
        this(context, null);
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The row has 15dp padding on every side, and the same value indents the divider from the
        // left so it lines up with the label.
        row.setPadding(padding, padding, padding, padding);
        leftInfoTV = new TextView(context);
        leftInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(leftInfoTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        redDot = new TextView(context);
        redDot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        redDot.setTextColor(Color.WHITE);
        redDot.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        dot.setCornerRadius(8 * density);
        redDot.setBackground(dot);
        // The badge is 16dp high and at least 16dp wide with an 8dp corner radius, so one digit
        // sits in a circle and "99+" stretches it into a pill.
        redDot.setMinWidth((int) (16 * density));
        redDot.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        redDot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density));
        dotParams.leftMargin = (int) (6 * density);
        row.addView(redDot, dotParams);
        rightInfoTV = new TextView(context);
        rightInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightInfoTV.setGravity(Gravity.END);
        rightInfoTV.setTextColor(Color.GRAY);
        // Zero width with weight 1 gives the value all the space left after the label, badge and
        // arrow. This pushes the arrow to the right end, and END gravity puts the value's text
        // against it.
        row.addView(rightInfoTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText(" >");
        arrow.setTextColor(Color.GRAY);
        row.addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Half a dp truncated to int is 0 at density 1, so the height is held to at least 1px. At
        // density 3 it is also 1px, from 1.5 truncated.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)));
        lineParams.leftMargin = padding;
        addView(bottomDivider, lineParams);
    }

    public void setLeftInfoTV(String text) {
        leftInfoTV.setText(text);
    }

    public void setRightInfoTV(String text) {
        rightInfoTV.setText(text);
    }

    /**
     * Returns the shown text as a String, which is empty if nothing was set.
     */
    public String getRightInfoTV() {
        return rightInfoTV.getText().toString();
    }

    public void setRightTVColor(int color) {
        rightInfoTV.setTextColor(color);
    }

    /** Count on the red badge; 0 or less hides it, more than 99 shows "99+". */
    public void setReDotCount(int count) {
        if (count <= 0) {
            redDot.setVisibility(GONE);
        } else {
            redDot.setText(count > 99 ? "99+" : String.valueOf(count));
            redDot.setVisibility(VISIBLE);
        }
    }

    public void setBottomDivider(boolean show) {
        bottomDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
