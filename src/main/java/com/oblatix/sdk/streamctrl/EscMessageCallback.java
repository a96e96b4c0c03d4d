package com.oblatix.sdk.streamctrl;

/**
 * Receives the errors of a stream controller: the error code and its text, if any.
 */
public interface EscMessageCallback {

    void onMessage(int errorCode, String message);
}
