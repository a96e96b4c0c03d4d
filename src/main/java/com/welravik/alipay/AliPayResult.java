/*
 * Handler that turns a payment result message into one of four listener callbacks. handleMessage
 * reads resultStatus from a Map in msg.obj, compares it as a string and calls the matching method.
 * It runs on the looper of the thread that created it, which is why creating it on the main thread
 * makes the callbacks safe for UI code.
 */
package com.welravik.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果: 由 AliPayUtils 以 Message 送回 (msg.obj 为结果 Map, 键 "resultStatus"),
 * 在创建本对象的线程(主线程)上回调监听.
 * 9000 成功, 8000 等待确认, 6001 用户取消, 其余为失败.
 */
public class AliPayResult extends Handler {

    public static final String KEY_RESULT_STATUS = "resultStatus";
    public static final String KEY_MEMO = "memo";

    private AliPayResultListener aliPayResultListener;

    @Override
    public void handleMessage(Message msg) {
        String resultStatus = null;
        // Anything other than a Map, or a missing key, leaves resultStatus null, which falls
        // through to onAliPayFailure.
        if (msg.obj instanceof Map) {
            Object status = ((Map<?, ?>) msg.obj).get(KEY_RESULT_STATUS);
            // String.valueOf lets a non-String value, such as an Integer 9000, still match "9000".
            resultStatus = status == null ? null : String.valueOf(status);
        }
        // With no listener the result is dropped.
        if (aliPayResultListener != null) {
            if (TextUtils.equals(resultStatus, "9000")) {
                // 是否真实到账以服务端为准, 调用方随后查询支付状态
                aliPayResultListener.onAliPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                aliPayResultListener.onAlipayWait();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                aliPayResultListener.onAlipayCancel();
            } else {
                aliPayResultListener.onAliPayFailure();
            }
        }
        super.handleMessage(msg);
    }

    public AliPayResultListener getAliPayResultListener() {
        return aliPayResultListener;
    }

    public void setAliPayResultListener(AliPayResultListener aliPayResultListener) {
        this.aliPayResultListener = aliPayResultListener;
    }

    public interface AliPayResultListener {
        void onAliPaySuccess();

        void onAliPayFailure();

        void onAlipayWait();

        void onAlipayCancel();
    }
}
