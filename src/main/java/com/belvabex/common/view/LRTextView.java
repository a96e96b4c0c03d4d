/*
 * Builds a horizontal row in code. The left label keeps its own width, and the right text takes
 * the remaining width, aligned to its end. setTvLeft and setTvRight only replace the two texts.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of two texts: the label on the left and its value on the right.
 */
public class LRTextView extends LinearLayout {

    private final TextView tvLeft;
    private final TextView tvRight;

    public LRTextView(Context context) {
        this(context, null);
    }

    public LRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        // Only the top and bottom padding are set, to 6 dp; the left and right padding from the
        // constructor's attributes are kept.
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
        tvLeft = new TextView(context);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setGravity(Gravity.END);
        // Zero width with weight 1 lets this text fill whatever width the label leaves.
        addView(tvRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTvLeft(String text) {
        tvLeft.setText(text);
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
    }
}
