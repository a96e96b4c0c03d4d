package com.braberel.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin divider line: 1px high unless the layout gives it an exact height, in the light divider
 * colour unless the layout sets a background.
 */
public class CommonDividerView extends View {

    public CommonDividerView(Context context) {
        this(context, null);
    }

    public CommonDividerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
