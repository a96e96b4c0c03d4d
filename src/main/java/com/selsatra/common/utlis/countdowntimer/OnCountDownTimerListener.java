/*
 * Callbacks a countdown timer raises on each tick, on finishing and on cancelling.
 */
package com.selsatra.common.utlis.countdowntimer;

public interface OnCountDownTimerListener {

    void onTick(long duration);

    void onFinish();

    void onCancel();
}
