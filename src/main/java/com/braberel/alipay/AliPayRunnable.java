package com.braberel.alipay;

import android.app.Activity;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one Alipay payment off the main thread and hands the result map to aliPayResult.
 * The Alipay SDK is not part of this build, so no payment can be made here: the order is left
 * unpaid and the answer is a failed payment (resultStatus 4000), which AliPayResult passes to
 * onAliPayFailure. The order it is handed is logged (tag "AliPay").
 */
public class AliPayRunnable implements Runnable {
    private final Activity activity;
    private final AliPayResult aliPayResult;
    private final String orderInfo;

    public AliPayRunnable(Activity activity, AliPayResult aliPayResult, String orderInfo) {
        this.activity = activity;
        this.aliPayResult = aliPayResult;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        android.util.Log.i("AliPay", "order " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available");
        result.put("result", "");
        Message msg = Message.obtain();
        msg.obj = result;
        if (aliPayResult != null) {
            aliPayResult.sendMessage(msg);
        }
    }
}
