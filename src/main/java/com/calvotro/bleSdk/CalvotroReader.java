/*
 * Declares what a Bluetooth card reader client offers: connect and reconnect with a send timeout,
 * register a connection listener, read device info, search for a card and exchange APDU commands
 * over the RF module, then close it and disconnect.
 */
package com.calvotro.bleSdk;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;
import com.calvotro.bleSdk.callback.ConnectCallback;
import com.calvotro.bleSdk.exception.ConnectException;
import com.calvotro.bleSdk.exception.TimeoutException;
import com.calvotro.bleSdk.exception.TransportException;

/**
 * 蓝牙读卡器操作接口
 */
public interface CalvotroReader {
    boolean reConnectBleDevice(long sendTimeout) throws TimeoutException;

    void registerConnectCallback(ConnectCallback callback);

    boolean requestRfmClose();

    byte[] requestConnectBleDevice(String bleDeviceAddress, long sendTimeout, byte[] encryptData) throws TimeoutException;

    void requestDisConnectDevice();

    BleDeviceVisualInfo requestGetDeviceVisualInfo() throws TimeoutException, ConnectException;

    byte[] requestRfmSearchCard(long sendTimeout) throws ConnectException, TimeoutException;

    /**
     * Three checked exceptions separate a timeout, a lost connection and a transport failure, so a
     * caller must handle each one.
     */
    byte[] requestRfmSentApduCmd(byte[] param, long sendTimeout) throws TimeoutException, ConnectException, TransportException;
}
