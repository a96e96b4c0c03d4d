/*
 * Draws a switch as a filled rounded track with a white round knob, and both drawing and clicks
 * read and flip the single toggleOn field. Measuring supplies a default 50×30 dp size, and onDraw
 * derives the corner radius and knob position from the view's current height and width. The click
 * listener registered in the constructor flips the state, redraws, and then notifies whichever
 * listener was last set.
 */
package com.selratro.qw.greencitysdk.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selratro.qw.greencitysdk.R;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and reports the new
 * state to the {@link ToggleChangeListener}; setToggleOn/Off change it silently.
 */
public class ToggleButton extends View {

    public interface ToggleChangeListener {
        void onToggleChanged(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private ToggleChangeListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before invalidate and the callback, so the listener
                // receives the new value and the next draw shows it.
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggleChanged(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(ToggleChangeListener listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the layout and caps the 50×30 dp default at any
        // at-most limit, so wrap_content gets the default.
        int w = resolveSize(dp(50), widthMeasureSpec);
        int h = resolveSize(dp(30), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height serves as the corner radius, which makes the track's ends semicircles
        // and places the knob's center on the vertical middle.
        float r = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? getResources().getColor(R.color.app_color) : Color.LTGRAY);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // With a 150×90 px view, r is 45, so the knob sits at x 105 when on and at x 45 when off.
        float cx = toggleOn ? w - r : r;
        // The knob radius is 2 dp smaller than the track's, leaving a thin ring of track color
        // around it.
        canvas.drawCircle(cx, r, r - dp(2), paint);
    }

    private int dp(int value) {
        // The result is truncated to whole pixels, so at density 3, 50 dp gives 150 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
