/*
 * Draws the picture clipped to a rounded rectangle covering the whole view when the radius is
 * positive, and draws it unclipped otherwise. The path and rectangle are reused on every draw and
 * rebuilt from the current size, so a resize is picked up without extra bookkeeping.
 */
package com.braberel.activity.donate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners (radius in px,
 * set with {@link #setRectRadius(int)}).
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Zero, the default, or any negative value turns the clipping off.
     */
    private int rectRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectRadius(int rectRadius) {
        this.rectRadius = rectRadius;
        // This triggers a redraw, because onDraw reads the radius only while drawing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rectRadius > 0) {
            clipPath.reset();
            // For example, a 200 by 100 view with radius 12 gets a 200x100 rectangle with 12 px
            // corners.
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, rectRadius, rectRadius, Path.Direction.CW);
            // The save and restore pair limits the clip to the picture, so later drawing on this
            // canvas is not clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
