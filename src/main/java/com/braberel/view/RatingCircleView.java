/*
 * Draws a ring gauge: a full circle in the primary colour, a bold text label centred in it, then
 * an arc in the rating colour covering `percent` of the ring. `init` reads the styleable
 * attributes once and sets up one Paint. `onDraw` reuses that Paint for all three draws, so each
 * draw sets the colour, width, style and text size it needs. `setPercent` clamps to 0..1 and
 * redraws, while the text setters only store values for a later draw.
 */
package com.braberel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.braberel.R;

/**
 * 绘制评分圆环：底色圆圈加按百分比绘制的评分弧线
 */
public class RatingCircleView extends View {

    /**
     * Shared by every draw in onDraw, which is why it is switched between STROKE and FILL and its
     * stroke width is reset each time.
     */
    private Paint paint;

    private float strokeWidth;

    private int primaryColor;

    private int ratingColor;

    private int textColor;

    private float textSize;

    private String text;

    private float percent;

    private RectF percentRect;

    public RatingCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public RatingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Attributes are read by styleable index; strokeWidth falls back to 3dp converted to
        // pixels and textSize to a raw 15 px value.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.RatingCircleView, 0, 0);

        float defaultStrokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        strokeWidth = t.getDimension(6, defaultStrokeWidth);
        primaryColor = t.getColor(1, Color.parseColor("#dcdcdc"));
        ratingColor = t.getColor(2, ContextCompat.getColor(context, R.color.common_color_money));
        percent = t.getFloat(0, 0);
        text = t.getString(3);
        textSize = t.getDimension(5, 15);
        textColor = t.getColor(4, Color.parseColor("#333333"));

        t.recycle();
        paint.setStrokeWidth(strokeWidth);
        percentRect = new RectF();
        // Only left and top are known here; right and bottom depend on the laid-out size and are
        // set in onDraw. The half-stroke inset keeps the arc's stroke inside the rectangle.
        percentRect.left = strokeWidth / 2;
        percentRect.top = strokeWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = width - paddingLeft - paddingRight;
        int contentHeight = height - paddingTop - paddingBottom;
        // Example: a 200x150 view with no padding and a 6 px stroke gives circleSize 150,
        // halfRadius 75 and circle radius 72, so the stroke's outer edge reaches 75. The centre is
        // (halfRadius, halfRadius) measured from the view's top-left corner.
        int circleSize = contentWidth < contentHeight ? contentWidth : contentHeight;
        float halfRadius =  circleSize/2f;

        paint.setColor(primaryColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(halfRadius, halfRadius, halfRadius - strokeWidth / 2, paint);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The replacement is stored in the field, so the label stays "0" on later draws until
        // setRatingText supplies a value.
        if(text == null){
            //空取0
            text = "0";
        }
        float textWidth = paint.measureText(text);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline is shifted by -(ascent+descent)/2 to centre the glyph box vertically: with
        // ascent -14 and descent 4 the baseline sits 5 px below the centre.
        canvas.drawText(text, halfRadius - textWidth / 2, halfRadius - (fm.ascent + fm.descent) / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ratingColor);
        paint.setStrokeWidth(strokeWidth);
        percentRect.right = circleSize - strokeWidth / 2;
        percentRect.bottom = circleSize - strokeWidth / 2;
        // Angle -90 is 12 o'clock and the negative sweep runs counter-clockwise; percent 0.25
        // gives a sweep of 90 that ends at 9 o'clock.
        float sweepAngle = percent * 360;
        canvas.drawArc(percentRect, -90, -sweepAngle, false, paint);

    }

    /**
     * @param percent 0-1之间的float
     */
    public void setPercent(float percent) {
        // Out-of-range values are clamped, not rejected: 1.4 becomes 1 (a full ring) and -0.2
        // becomes 0.
        if (percent < 0) {
            this.percent = 0;
        }else if(percent > 1) {
            this.percent = 1;
        } else {
            this.percent = percent;
        }
        invalidate();
    }

    public void setRatingText(String s) {
        // Shown on the next redraw; a null value is drawn as "0".
        text = s;
    }

    public void setRatingTextColor(int color) {
        textColor = color;
    }

    public void setRatingTextSize(float size) {
        textSize = size;
    }

}
