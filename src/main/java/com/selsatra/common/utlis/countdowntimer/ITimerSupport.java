/*
 * Declares the controls a countdown timer offers: start, pause, resume, stop and reset.
 */
package com.selsatra.common.utlis.countdowntimer;

public interface ITimerSupport {

    void start();

    void pause();

    void resume();

    void stop();

    void reset();
}
