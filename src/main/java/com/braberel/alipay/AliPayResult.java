/*
 * Turns a payment result map, carried in a Message, into one listener callback, on the thread
 * whose Looper this Handler is bound to. The payment thread sends the map as msg.obj;
 * handleMessage wraps it in PayResult and branches on its status string. "9000", "8000" and "6001"
 * map to success, waiting and cancel. Any other status, including null, counts as failure. With no
 * listener set, the result is dropped.
 */
package com.braberel.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

public class AliPayResult extends Handler {

    private AliPayResultListener aliPayResultListener;

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Map; any other object makes this cast throw.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            if (aliPayResultListener != null) {
                aliPayResultListener.onAliPaySuccess();
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 判断resultStatus 为“8000”则代表还在等待支付结果确认，最终交易是否成功以服务端异步通知为准
            if (aliPayResultListener != null) {
                aliPayResultListener.onAlipayWait();
            }
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 用户中途取消
            if (aliPayResultListener != null) {
                aliPayResultListener.onAlipayCancel();
            }
        } else {
            // 其他值判断为支付失败
            if (aliPayResultListener != null) {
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

    /**
     * Each handled message triggers exactly one of these methods, chosen by the status code.
     */
    public interface AliPayResultListener {
        void onAliPaySuccess();
        void onAliPayFailure();
        void onAlipayWait();
        void onAlipayCancel();
    }
}
