package com.oblatix.sdk.streamctrl;

/**
 * Receives the stream data a controller fetches.
 */
public interface EscDataCallback {

    void onData(int dataType, byte[] data, int dataSize);
}
