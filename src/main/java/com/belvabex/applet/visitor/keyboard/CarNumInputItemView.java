package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One character cell of the plate input: the character (or the cell's placeholder) over a bottom
 * bar that turns orange while the cell has focus, like the province cell of CarNumInputView.
 */
public class CarNumInputItemView extends FrameLayout {
    private static final String FOCUS_COLOR = "#FF6C00";
    private static final String NORMAL_COLOR = "#D8D8D8";

    private final TextView mContentTxt;
    private final View mBottomView;
    private ItemViewClickListener mItemViewClickListener;

    public CarNumInputItemView(Context context) {
        this(context, null);
    }

    public CarNumInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(44);
        mContentTxt = new TextView(context);
        mContentTxt.setGravity(Gravity.CENTER);
        mContentTxt.setTextColor(Color.parseColor("#333333"));
        addView(mContentTxt, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mBottomView = new View(context);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(2));
        lineParams.gravity = Gravity.BOTTOM;
        lineParams.leftMargin = dp(3);
        lineParams.rightMargin = dp(3);
        addView(mBottomView, lineParams);
        setFocusView(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemViewClickListener != null) {
                    mItemViewClickListener.itemClick();
                }
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Marks the cell as the one the next typed character goes to.
     */
    public void setFocusView(boolean hasFocus) {
        mBottomView.setBackgroundColor(Color.parseColor(hasFocus ? FOCUS_COLOR : NORMAL_COLOR));
    }

    /**
     * Shows the cell's character; the new-energy placeholder of the last cell is shown small and
     * grey.
     */
    public void setContent(String content) {
        boolean placeholder = CarNumInputView.DEFAULT_TXT.equals(content);
        mContentTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, placeholder ? 10 : 18);
        mContentTxt.setTextColor(Color.parseColor(placeholder ? "#999999" : "#333333"));
        mContentTxt.setText(content);
    }

    public void setItemViewClickListener(ItemViewClickListener itemViewClickListener) {
        this.mItemViewClickListener = itemViewClickListener;
    }

    public interface ItemViewClickListener {
        void itemClick();
    }
}
