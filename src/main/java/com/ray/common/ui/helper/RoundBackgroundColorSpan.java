/*
 * Draws a text range over a rounded box in its own colours; getSize reserves the width that draw
 * later fills.
 */
package com.ray.common.ui.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 文字带圆角背景色：bgColor 背景、textColor 文字色、radius 圆角（像素），左右各留一个圆角宽的边距
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final float radius;

    public RoundBackgroundColorSpan(int bgColor, int textColor, float radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text plus 4 × radius: 40 px of text with radius 3 takes 52 px.
        return (int) (paint.measureText(text, start, end) + 4 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour is put back at the end of
        // draw.
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        paint.setColor(bgColor);
        // The box runs from the font's ascent to its descent around baseline y, not from top to
        // bottom of the line.
        RectF rect = new RectF(x, y + paint.ascent(), x + width + 4 * radius, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts 2 × radius in from x, which centres it in the extra 4 × radius width.
        canvas.drawText(text, start, end, x + 2 * radius, y, paint);
        paint.setColor(oldColor);
    }
}
