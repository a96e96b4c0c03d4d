/*
 * Clips the image drawing to a rounded rectangle the size of the view when a positive radius is
 * set; setRectRadius triggers the redraw.
 */
package com.wi.share.guangfa.furnish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn inside a rounded rectangle; the corner radius (px) is set with setRectRadius.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Reused across draws so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float rectRadius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectRadius(float rectRadius) {
        this.rectRadius = rectRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rectRadius > 0) {
            // The clip is rebuilt on every draw from the current width and height, so a size
            // change needs no extra call.
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, rectRadius, rectRadius, Path.Direction.CW);
            // save and restore confine the clip to the image drawing; a radius of 0 or less skips
            // clipping altogether.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
