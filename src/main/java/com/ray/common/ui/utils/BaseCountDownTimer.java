package com.ray.common.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 基类的CountDownTimer
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.<br/>
 * Example:<br/>
 * <pre>
 * new BaseCountDownTimer(30000, 1000) {
 * public void onTick(long millisUntilFinished) {
 * mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 * }
 * public void onFinish() {
 * mTextField.setText("done!");
 * }
 * }.start();
 * <p/>
 * The calls to {@link #onTick(long)} are synchronized to this object so that one call to
 * {@link #onTick(long)} won't ever occur before the previous callback is complete.
 * This is only relevant when the implementation of {@link #onTick(long)} takes an amount of
 * time to execute that is significant compared to the countdown interval.
 */
public abstract class BaseCountDownTimer {

    /**
     * Total duration of the countdown in millis.
     */
    private final long mMillisInFuture;
    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;
    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * Absolute deadline on the elapsedRealtime clock, so deep sleep still counts toward the
     * countdown; set on each start().
     */
    private long mStopTimeInFuture;
    private static final int MSG = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            synchronized (BaseCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                // Remaining time is recomputed from the deadline each message, so handler lateness
                // never accumulates drift.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Timestamp taken before onTick so the next delay subtracts however long the
                    // callback ran.
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip ahead to the next interval
                    while (delay < 0) {
                        // Example: interval 1000, onTick took 2300, delay starts at -1300 and
                        // becomes 700, skipping the missed ticks instead of firing them back to
                        // back.
                        delay += mCountdownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public BaseCountDownTimer(final long millisInFuture, final long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Not synchronized; the flag is rechecked inside handleMessage under the lock, so a
        // message already dequeued returns without a callback.
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final BaseCountDownTimer start() {
        // A zero or negative duration finishes at once, synchronously, without posting any message
        // or ticking.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first message is sent immediately, so the first onTick reports nearly the full
        // duration.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        // Cleared after posting; the message runs later on the handler thread, which needs this
        // lock that start() still holds.
        mCancelled = false;
        return this;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
