/*
 * Runs a once-per-second countdown that writes the resend message into one TextView, and also
 * offers a double-click guard. All state is static, so only one countdown runs at a time, and
 * calling countDown again replaces the running one.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.belvabex.common.R;

public class CountDownUtils {

    public static final int Time_Close = 60;
    static int remainingSeconds; // 剩余的时间
    private static CountDown down;
    private static Context mContext;
    private static TextView cutDownText;
    private static long lastClickTime;

    /**
     * Returns true for a click that comes less than 500 ms after the last accepted click, or when
     * the clock has gone backwards. Only accepted clicks update lastClickTime. For example, with
     * the last click at 1000 ms, a click at 1300 returns true, while one at 1600 returns false and
     * is stored. A difference of exactly 0 is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500 || timeD < 0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && cutDownText != null) {
                // The message's arg1 holds the seconds left, which are formatted into
                // common_msg_resend.
                cutDownText.setText(String.format(mContext.getString(R.string.common_msg_resend), msg.arg1));
            }
        }
    };

    /**
     * onStart fires at once, and the previous runnable is removed before down is replaced. With
     * time = 60, the text shows 59 after 1 s and 0 after 60 s, then onResult(true) fires at 61 s.
     */
    public static void countDown(Context context, int time, TextView text, BaseResult baseResult) {
        mContext = context;
        remainingSeconds = time;
        baseResult.onStart();
        cutDownText = text;
        handler.removeCallbacks(down);
        down = new CountDown(baseResult);
        handler.postDelayed(down, 1000);
    }

    /** Stops the countdown shown on this text, as its screen goes: onResult would reach its unbound views. */
    public static void cancel(TextView text) {
        if (text == cutDownText) {
            handler.removeCallbacks(down);
        }
    }

    private static class CountDown implements Runnable {

        BaseResult br;

        public CountDown(BaseResult baseResult) {
            br = baseResult;
        }

        @Override
        public void run() {
            // The else branch does not repost, so ticking stops once onResult has been called.
            if (remainingSeconds > 0) {
                remainingSeconds -= 1;
                Message msg = new Message();
                msg.arg1 = remainingSeconds;
                handler.sendMessage(msg);
                handler.postDelayed(this, 1000);
            } else {
                br.onResult(true);
            }
        }
    }

    public interface BaseResult{
        void onResult(Boolean result);
        void onStart();
    }
}
