/*
 * Declares the events a Bluetooth device listener receives: adapter, scan, idle, connection state,
 * device info, RF module power, card search and command responses. It also declares three methods
 * that register a callback under an int command code. The callbacks map is an interface field, so
 * it is static and final and one map is shared by every implementation.
 */
package com.calvotro.bleSdk.callback;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 设备事件监听：设备管理器把解码后的事件交给它，它再分发给按命令码排队的回调。
 */
public interface BleEventListener {
    /**
     * 按命令码排队等待应答的回调
     */
    Map<Integer, LinkedList> callbacks = new HashMap<Integer, LinkedList>();

    void onAdapterReady();

    void onAdapterOff();

    void onScanStarted();

    void onScanStopped();

    void onIdle();

    void onConnectStateChanged(int status);

    void onConnectionLost(boolean userInitiated);

    void onConnectBt(boolean success);

    void onDeviceInfo(BleDeviceVisualInfo deviceInfo);

    void onRfmPowered(boolean success);

    void onRfmSearchCard(boolean isSearchSuccess, byte[] cardUid, byte[] atsRaw);

    void onResponse(byte[] response);

    void registerConnectCallback(int command, ConnectCallback callback);

    void registerDeviceInfoCallback(int command, CommandCallback callback);

    void registerSendCallback(int command, ResponseCallback callback);
}
