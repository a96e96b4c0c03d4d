/*
 * Payment entry point: builds a result Map with status 4000 and a memo, then posts it to
 * aliPayResult, whose handler turns it into onAliPayFailure.
 */
package com.welravik.alipay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 调起支付宝支付. 本构建不带支付宝 SDK, 也没有支付宝客户端可调, 所以订单不会被支付:
 * 结果以 "4000"(订单支付失败) 经 aliPayResult 送回, 调用方按支付失败处理.
 */
public class AliPayUtils {

    public static final String RESULT_UNPAID = "4000";

    public static void onAliPay(Activity activity, AliPayResult aliPayResult, String orderInfo) {
        // No handler to report to, so nothing is sent.
        if (aliPayResult == null) {
            return;
        }
        Map<String, String> result = new HashMap<>();
        result.put(AliPayResult.KEY_RESULT_STATUS, RESULT_UNPAID);
        result.put(AliPayResult.KEY_MEMO, "支付宝支付不可用");
        // obtainMessage sets what to 0 and obj to the map; the message is queued, so the callback
        // runs only after onAliPay returns.
        aliPayResult.sendMessage(aliPayResult.obtainMessage(0, result));
    }
}
