package com.selratro.expos.ccks.pos;

import android.content.Context;

import com.calvotro.bleSdk.CalvotroReader;
import com.calvotro.bleSdk.exception.ConnectException;
import com.calvotro.bleSdk.exception.TimeoutException;
import com.calvotro.bleSdk.exception.TransportException;

/**
 * 蓝牙读卡器（BLE Pos）操作
 */
@Deprecated
public interface IBluetoothUtil {
    CalvotroReader initBleObject(Context context);

    void regisDeviceStatus();

    int connectBleDevice(String strBleAddr, long timeout, byte[] scanInfo) throws TimeoutException;

    void disConnectBleDevice();

    boolean reconnectDevice(long timeout) throws TimeoutException;

    boolean getDeviceInfo(String queryItem) throws TimeoutException, ConnectException;

    byte[] searchCardOpen(long timeout) throws ConnectException, TimeoutException;

    boolean searchCardClose();

    byte[] sendApduCmd(byte[] apduCmd, long timeout) throws TimeoutException, ConnectException, TransportException;
}
