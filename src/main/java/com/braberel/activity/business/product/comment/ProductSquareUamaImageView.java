/*
 * Image view that measures itself as a square whose side depends on the width it is offered. A
 * margin and a position set through `setMarginValue` switch it from half-width to quarter-width
 * sizing.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvabex.common.view.UamaImageView;

public class ProductSquareUamaImageView extends UamaImageView {

    private int margin = 0;
    private int position = 0;

    public ProductSquareUamaImageView(Context context) {
        super(context);
    }

    public ProductSquareUamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductSquareUamaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The values take effect at the next measure pass, so they should be set before layout.
     */
    public void setMarginValue(int margin, int position) {
        this.margin = margin;
        this.position = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        int side;
        // With no margin the side is half the width, for example width 400 gives a 200 by 200
        // view.
        if (margin == 0) {
            side = width / 2;
        } else {
            // With margin 10 and width 400, position 3 gives (400 - 30) / 4 = 92 (integer division
            // drops the .5), and any other position gives (400 - 20) / 4 = 95.
            if (position == 3) {
                side = (width - margin * 3) / 4;
            } else {
                side = (width - margin * 2) / 4;
            }
        }
        height = side;
        // This replaces the size computed by `super.onMeasure`, so the height spec is ignored and
        // the view is always square.
        setMeasuredDimension(side, height);
    }
}
