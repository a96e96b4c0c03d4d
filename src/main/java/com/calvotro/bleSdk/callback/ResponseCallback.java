package com.calvotro.bleSdk.callback;

/**
 * 命令应答回调：onResponse 带回应答数据，onError 带回错误码（-1 连接断开，-3 传输错误）
 */
public interface ResponseCallback {
    void onResponse(byte[] response);

    void onError(int code);
}
