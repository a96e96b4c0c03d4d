// Stand-in for the maker's view library com.hangzhou.jin.customview (not served by any registry): a section header row, title on the left and "more" on the right; the whole row takes the click.
package com.hangzhou.jin.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextMoreLayout extends LinearLayout {
    private TextView leftText;
    private TextView moreText;

    public TextMoreLayout(Context context) {
        this(context, null);
    }

    public TextMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, padding, padding, padding);
        }

        leftText = new TextView(context);
        leftText.setTextColor(Color.BLACK);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        moreText = new TextView(context);
        moreText.setTextColor(Color.GRAY);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        moreText.setText("更多 >");
        addView(moreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }
}
