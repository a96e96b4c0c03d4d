package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.util.AttributeSet;

import com.belvabex.common.view.UamaImageView;

/**
 * An image as high as it is wide (the cells of the deposit and shop picture grids).
 */
public class SquareUamaImageView extends UamaImageView {

    public SquareUamaImageView(Context context) {
        super(context);
    }

    public SquareUamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
