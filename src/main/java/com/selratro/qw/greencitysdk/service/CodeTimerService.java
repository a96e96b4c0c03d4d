package com.selratro.qw.greencitysdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.selratro.qw.greencitysdk.utils.CacheUtils;

/**
 * Countdown of the SMS resend label. Each start restarts a 60-second countdown and broadcasts
 * the action "code" every second with "is_enable" (false while counting) and "message" (the
 * label text); at the end it broadcasts is_enable true with "重新发送" and clears
 * CacheUtils' serviceOn flag.
 */
public class CodeTimerService extends Service {

    public static final String ACTION_CODE = "code";
    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownTimer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(TOTAL_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(false, (millisUntilFinished / 1000) + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                CacheUtils.getSingleton().setServiceOn(false);
                send(true, "重新发送");
                stopSelf();
            }
        };
        timer.start();
        return START_NOT_STICKY;
    }

    private void send(boolean enable, String message) {
        Intent intent = new Intent(ACTION_CODE);
        intent.setPackage(getPackageName());
        intent.putExtra("is_enable", enable);
        intent.putExtra("message", message);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
