/*
 * The states a countdown timer can be in: started, paused or finished.
 */
package com.selsatra.common.utlis.countdowntimer;

public enum TimerState {
    START,
    PAUSE,
    FINISH,
}
