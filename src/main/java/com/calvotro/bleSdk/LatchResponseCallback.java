package com.calvotro.bleSdk;

import com.calvotro.bleSdk.callback.ResponseCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Hands one command reply (or error status) to the waiting BleClient and releases its latch. An
 * error marks the client disconnected so BleClient turns the status into an exception.
 */
final class LatchResponseCallback implements ResponseCallback {
    private BleClient client;
    private int commandId;
    private CountDownLatch latch;

    LatchResponseCallback(BleClient client, int commandId, CountDownLatch latch) {
        this.client = client;
        this.commandId = commandId;
        this.latch = latch;
    }

    @Override
    public final void onResponse(byte[] response) {
        client.response = response;
        latch.countDown();
    }

    @Override
    public final void onError(int code) {
        client.status = code;
        client.connected = false;
        latch.countDown();
    }
}
