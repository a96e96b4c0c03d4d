package com.selratro.locksdk.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/**
 * "Get verification code" button: startCountDown() disables it and shows the seconds left
 * (mSecond, 60 by default); at the end it shows its original text again and is enabled.
 */
public class CountDownButton extends DefaultButton {

    private int mSecond = 60;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Length of the countdown in seconds. */
    public void setMSecond(int second) {
        this.mSecond = second;
    }

    public void startCountDown() {
        cancel();
        if (normalText == null) {
            normalText = getText();
        }
        setEnabled(false);
        setText(mSecond + "s");
        timer = new CountDownTimer(mSecond * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
                timer = null;
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
