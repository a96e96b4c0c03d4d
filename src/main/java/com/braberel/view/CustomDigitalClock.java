/*
 * Counts down endTime, which setTime treats as seconds, and shows it as two-digit days, hours,
 * minutes and seconds. Attaching to a window creates a Handler and runs one tick at once. Each
 * tick subtracts one from endTime and reposts itself for the next whole second. Detaching sets
 * mTickerStopped and removes pending ticks, and it is also called internally when the count
 * reaches zero so that ClockListener.timeEnd can fire.
 */
package com.braberel.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

/**
 * Countdown view showing the remaining days, hours, minutes and seconds.
 */
public class CustomDigitalClock extends LinearLayout {
    TextView tvDay;
    TextView tvHour;
    TextView tvMin;
    TextView tvSecond;
    /**
     * Checked at the start of each tick and again before reposting, so a stop during the tick also
     * prevents the next post.
     */
    private boolean mTickerStopped = false;
    private Handler mHandler;
    private Runnable mTicker;
    /**
     * Remaining seconds. Each tick reduces it by one, including the first tick, which runs during
     * attach.
     */
    private long endTime;
    private ClockListener mClockListener;

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private void initClock(Context context) {
        // The layout is inflated without a parent and then added as this view's single child.
        View view = inflate(context, R.layout.count_down_view, null);
        addView(view);
        tvDay = (TextView) view.findViewById(R.id.tv_day);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMin = (TextView) view.findViewById(R.id.tv_min);
        tvSecond = (TextView) view.findViewById(R.id.tv_second);
        // tvDay shows "22" until the first tick overwrites it through setTime.
        tvDay.setText("22");

    }

    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // A fresh Handler and Runnable are created on each attach, so a re-attached view resumes
        // counting from the current endTime.
        mHandler = new Handler();

        /**
         * requests a tick on the next hard-second boundary
         */
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) return;
                endTime--;
                // Once the value is 0 or less, timeEnd fires. The call below sets the stop flag,
                // so no further tick is posted.
                if (endTime <= 0) {
                    setTime(0);
                    CustomDigitalClock.this.onDetachedFromWindow();
                    if (mClockListener != null) {
                        mClockListener.timeEnd();
                    }
                } else {
                    setTime(endTime);
                }


                invalidate();
                if (mTickerStopped) return;
                long now = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime. With now = 12345 the next tick is
                // at 13000; with now = 13000 exactly it is at 14000.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };

        // The first tick runs synchronously. Attaching with endTime 1 therefore ends the countdown
        // immediately.
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are removed, and any later run returns on this flag.
        mTickerStopped = true;
        mHandler.removeCallbacks(mTicker);
    }

    /**
     * Read on every tick, so a call while the clock runs takes effect on the next tick.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Splits seconds into parts. For example, 90061 gives 1 day (86400 s), and the remaining 3661
     * gives 1 hour, 1 minute and 1 second, shown as 01 01 01 01.
     */
    public void setTime(long time) {
        long day = time / (24 * 60 * 60);
        long hours = time % (24 * 60 * 60) / (60 * 60);
        long minutes = time % (24 * 60 * 60) % (60 * 60) / 60;
        long second = time % (24 * 60 * 60) % (60 * 60) % 60;
        String dayStr = timeStrFormat(String.valueOf(day));
        String hoursStr = timeStrFormat(String.valueOf(hours));
        String minutesStr = timeStrFormat(String.valueOf(minutes));
        String secondStr = timeStrFormat(String.valueOf(second));
        tvDay.setText(dayStr);
        tvHour.setText(hoursStr);
        tvMin.setText(minutesStr);
        tvSecond.setText(secondStr);
    }

    /**
     * Adds a leading zero only to one-character strings. Longer ones, such as a three-digit day
     * count, pass through unchanged.
     */
    private static String timeStrFormat(String timeStr) {
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return timeStr;
    }

    public void setClockListener(ClockListener clockListener) {
        mClockListener = clockListener;
    }

    public static interface ClockListener {
        void timeEnd();
    }

}
