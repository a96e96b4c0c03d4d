package com.selratro.qw.greencitysdk.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时工具
 * Name:CountDownTimerUtils
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDowninterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDowninterval) {
        super(millisInFuture, countDowninterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeps the view unclickable on every tick so a resend cannot start mid-countdown.
        mTextView.setClickable(false);
        // Integer division truncates, e.g. 59999 ms shows 59, so the first shown value is one less
        // than the full seconds.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        mTextView.setTextColor(Color.GRAY);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        // Re-enables clicking, which onTick disabled, once the countdown ends.
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#FF6D01"));
    }

}
