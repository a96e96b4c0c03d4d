package com.oblatix.sdk.streamctrl.impl;

import com.videogo.util.LogUtil;

/**
 * Make a timeout monitor of stream. During the initial period of stream acquisition,
 * huge amount of data (I frames) will quickly return.
 * So every time data callbacks from bottom, timeout monitor should be fed and refreshed.
 */
public class StreamMonitor {

    private static final String TAG = StreamMonitor.class.getSimpleName();
    private long mLastStreamArriveTime;
    private boolean isRun;
    private TimeOutCallback mCallback;
    private Thread mThread;

    /**
     * monitor on thread.
     */
    private void startMonitor() {
        // Checks once per second. It fires when more than 5000 ms pass without refresh, and then
        // keeps firing every second until data arrives or the monitor stops. A null callback ends
        // the loop.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    long timeDiff = System.currentTimeMillis() - mLastStreamArriveTime;
                    if (timeDiff > 5 * 1000) {
                        LogUtil.e(TAG, "timeDiff: " +  timeDiff + "ms");
                        if (mCallback == null) {
                            return;
                        }
                        mCallback.onTimeOut();
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * refresh comes before the thread starts, so an old timestamp cannot cause an immediate
     * timeout.
     */
    public void start() {
        refresh();
        isRun = true;
        startMonitor();
    }

    /**
     * Calling start again without stop leaves the earlier thread running, since only the latest
     * thread is interrupted.
     */
    public void stop() {
        if (isRun) {
            isRun = false;
            mThread.interrupt();
        }
    }

    public void refresh() {
        mLastStreamArriveTime = System.currentTimeMillis();
    }

    public void setCallback(TimeOutCallback callback) {
        mCallback = callback;
    }

    public interface TimeOutCallback {
        /**
         * Time out callback.
         */
        void onTimeOut();
    }
}
