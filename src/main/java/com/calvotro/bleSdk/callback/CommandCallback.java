/*
 * Receives the device info for one request, or an int error code instead.
 */
package com.calvotro.bleSdk.callback;

import com.calvotro.bleSdk.bean.BleDeviceVisualInfo;

/**
 * 设备信息请求回调
 */
public interface CommandCallback {
    void onDeviceInfo(BleDeviceVisualInfo deviceInfo);

    void onError(int code);
}
