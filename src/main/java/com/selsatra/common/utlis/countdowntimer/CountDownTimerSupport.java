/*
 * Android's CountDownTimer cannot pause, so this class builds a new one from the saved remaining
 * time on each start or resume. State goes from null to START, then to PAUSE or FINISH. onTick
 * keeps millisUntilFinished current, so pause can cancel the timer and resume can continue from
 * that value. stop and reset both cancel and restore the full time, but only stop reports
 * onCancel, and only when the timer was running or paused.
 */
package com.selsatra.common.utlis.countdowntimer;

import android.os.CountDownTimer;

/**
 * A countdown that can be paused and resumed: onTick gets the milliseconds left, onFinish comes
 * at zero, onCancel when it is stopped before that. reset() stops it and sets the full time again.
 */
public class CountDownTimerSupport implements ITimerSupport {

    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * Remaining time: millisInFuture at first, updated on each tick, 0 after finish.
     */
    private long millisUntilFinished;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;
    /**
     * null means never started, stopped or reset.
     */
    private TimerState state;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public boolean isStart() {
        return state == TimerState.START;
    }

    public boolean isFinish() {
        return state == TimerState.FINISH;
    }

    public TimerState getTimerState() {
        return state;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    @Override
    public void start() {
        // Ignored while running, so a second CountDownTimer is never created.
        if (state == TimerState.START) {
            return;
        }
        // After a finish the remaining time is 0, so start begins again from the full time; from
        // null or PAUSE it keeps the saved time, so start on a paused timer acts like resume.
        if (state == TimerState.FINISH) {
            millisUntilFinished = millisInFuture;
        }
        run();
    }

    @Override
    public void pause() {
        if (state == TimerState.START) {
            cancelTimer();
            state = TimerState.PAUSE;
        }
    }

    @Override
    public void resume() {
        if (state == TimerState.PAUSE) {
            run();
        }
    }

    @Override
    public void stop() {
        // Taken before state is cleared below.
        boolean running = state == TimerState.START || state == TimerState.PAUSE;
        cancelTimer();
        state = null;
        millisUntilFinished = millisInFuture;
        if (running && listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void reset() {
        cancelTimer();
        state = null;
        millisUntilFinished = millisInFuture;
    }

    private void run() {
        state = TimerState.START;
        // Counts from the last ticked value: a 60000 ms timer paused after the tick at 45000
        // resumes with 45000, so time between that tick and the pause is counted again.
        timer = new CountDownTimer(millisUntilFinished, countDownInterval) {
            @Override
            public void onTick(long left) {
                millisUntilFinished = left;
                if (listener != null) {
                    listener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                millisUntilFinished = 0;
                state = TimerState.FINISH;
                // Cleared so a later cancelTimer has nothing left to cancel.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
