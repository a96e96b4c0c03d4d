/*
 * Reports a change of connection state as one boolean.
 */
package com.calvotro.bleSdk.callback;

/**
 * 蓝牙连接状态回调
 */
public interface ConnectCallback {
    void setConnectStatus(boolean isConnect);
}
