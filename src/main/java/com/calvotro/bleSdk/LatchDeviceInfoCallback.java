package com.calvotro.bleSdk;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;
import com.calvotro.bleSdk.callback.CommandCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Hands the device info (or error status) to the waiting BleClient and releases its latch. An
 * error marks the client disconnected so BleClient turns status -1 into a ConnectException.
 */
final class LatchDeviceInfoCallback implements CommandCallback {
    private BleClient client;
    private int commandId;
    private CountDownLatch latch;

    LatchDeviceInfoCallback(BleClient client, int commandId, CountDownLatch latch) {
        this.client = client;
        this.commandId = commandId;
        this.latch = latch;
    }

    @Override
    public final void onDeviceInfo(BleDeviceVisualInfo deviceInfo) {
        client.deviceInfo = deviceInfo;
        latch.countDown();
    }

    @Override
    public final void onError(int code) {
        client.status = code;
        client.connected = false;
        latch.countDown();
    }
}
