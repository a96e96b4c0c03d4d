package com.selratro.locksdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "opening the lock" countdown: a ring that runs down over mTime seconds with the seconds left
 * in its middle; when it reaches zero the OnTimeOutListener is told once.
 */
public class LockOpeningView extends View {

    private static final long TICK = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int mTime = 6;
    private int left;
    private boolean running;
    private OnTimeOutListener onTimeOutListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            left--;
            invalidate();
            if (left <= 0) {
                running = false;
                if (onTimeOutListener != null) {
                    onTimeOutListener.timeOut();
                }
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public LockOpeningView(Context context) {
        this(context, null);
    }

    public LockOpeningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockOpeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#3C8CFF"));
        textPaint.setColor(Color.parseColor("#3C8CFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    /** Length of the countdown in seconds. */
    public void setMTime(int time) {
        this.mTime = time;
    }

    /** Starts (or restarts) the countdown. */
    public void startCD() {
        handler.removeCallbacks(tick);
        left = mTime;
        running = true;
        invalidate();
        handler.postDelayed(tick, TICK);
    }

    public void stopCD() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        this.onTimeOutListener = onTimeOutListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCD();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float sweep = mTime <= 0 ? 0 : 360f * left / mTime;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(left + "s", cx, textY, textPaint);
    }

    public interface OnTimeOutListener {
        void timeOut();
    }
}
