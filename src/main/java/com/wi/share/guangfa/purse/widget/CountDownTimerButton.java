/*
 * Runs a send-code countdown on a text view. startTimer disables the view and starts a
 * java.util.Timer whose task posts a message to a Handler once a second; the Handler updates the
 * text and ends the run when time is up. temp_duration holds the milliseconds left and is shared
 * by the Handler, startTimer and the attach callback, so a countdown can pause while the view is
 * detached and resume where it stopped.
 */
package com.wi.share.guangfa.purse.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.wi.share.guangfa.purse.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerButton extends AppCompatTextView implements View.OnClickListener{
    /**
     * 总时间，默认60000毫秒
     */
    private long duration = 1000 * 60;
    /**
     * 临时时间
     */
    private long temp_duration;
    /**
     * 被点击前按钮显示内容
     */
    private String clickBeffor = "发送验证码";
    private String reacquire = "重新获取";
    /**
     * 被点击后显示内容，%s 为剩余秒数
     */
    private String clickAfter = "已发送（%s）";
    /** UI handler */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // With the default 60000 ms, the first tick shows 60 and each later tick shows a
            // second less. The tick that shows 0 drops temp_duration to -1000, so the run ends
            // about 60 seconds in with the reacquire label.
            setText(String.format(clickAfter,temp_duration/1000));

            temp_duration -= 1000;
            if (temp_duration < 0) {
                setEnabled(true);
                setText(reacquire);
                stopTimer();
            }
        }
    };

    /** Timer */
    private Timer mTimer;
    /** TimerTask */
    private TimerTask mTask;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public CountDownTimerButton(Context context) {
        super(context);
        mContext = context;
        setOnClickListener(this);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if(l instanceof CountDownTimerButton) {
            super.setOnClickListener(l);
        } else {
            mOnClickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if(mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
    private boolean sending;
    /**
     * 开始计时器，根据设置毫秒数执行定时任务
     *
     */
    public void startTimer() {
        setBackgroundResource(R.drawable.bg_shape_send_code);
        setTextColor(Color.parseColor("#B0B1B8"));
        sending=true;
        temp_duration = duration;
        // A disabled view delivers no clicks, so tapping cannot restart the countdown until it
        // ends.
        setEnabled(false);
        // Each call makes a new Timer; any earlier timer is cancelled first.
        cancelTicks();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        // Delay 0 makes the first tick fire at once, then one every 1000 ms.
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * 停止计时器，取消定时任务
     */
    private void stopTimer() {
        cancelTicks();
        setBackgroundResource(R.drawable.bg_shape_unsend_code);
        setTextColor(Color.parseColor("#FF6C00"));
        setText(reacquire);
        sending=false;
    }

    private void cancelTicks() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Clearing queued messages stops a tick already posted by an old task from lowering
        // temp_duration after a reset or after the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // sending still true with no timer means a detach cut the countdown off. startTimer resets
        // temp_duration to the full duration, so the saved remainder is written back. This works
        // because the first tick is handled on this thread only after the method returns: 25000 ms
        // left resumes at 25, not 60.
        if (sending && mTimer == null) {
            long left = temp_duration;
            startTimer();
            temp_duration = left;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // sending stays true here, which is what lets a reattach resume the countdown.
        cancelTicks();
        super.onDetachedFromWindow();
    }

    public boolean isSending() {
        return sending;
    }

    private TimerObserve timerObserve;

    public void setTimerObserve(TimerObserve timerObserve) {
        this.timerObserve = timerObserve;
    }

    public interface TimerObserve{
        void observe(boolean isend);
    }
}
