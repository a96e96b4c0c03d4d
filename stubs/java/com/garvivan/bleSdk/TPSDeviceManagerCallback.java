package com.garvivan.bleSdk;

/**
 * Stand-in for the TPS Bluetooth card-reader SDK's device event callback.
 */
public interface TPSDeviceManagerCallback {
    void onReceiveConnectBtDevice(boolean connected);

    void onReceiveDisConnectDevice(boolean disconnected);

    void onReceiveConnectionStatus(boolean connected);

    void onReceiveInitCiphy(boolean success);

    void onReceiveSetDeviceInitInfo(BleDeviceInitInfo bleDeviceInitInfo);

    void onReceiveGetDeviceVisualInfo(BleDeviceVisualInfo bleDeviceVisualInfo);

    void onReceiveRfmSearchCard(boolean found, byte[] cardUid, byte[] ats, byte cardType);

    void onReceiveRfmSentApduCmd(byte[] recBuf);

    void onReceiveRfmClose(boolean closed);

    void onReceiveDeviceUpdateProgress(float progress);

    void onReceiveDeviceUpdate(boolean success);

    void onReceiveDeviceAuth(byte[] authData);
}
