/*
 * Starts an AliPayRunnable on a new thread each call; the outcome reaches the caller through the
 * given AliPayResult Handler.
 */
package com.braberel.alipay;

import android.app.Activity;

public class AliPayUtils {

    public static void onAliPay(Activity activity, AliPayResult aliPayResult, String orderInfo) {
        AliPayRunnable aliPayRunnable = new AliPayRunnable(activity, aliPayResult, orderInfo);
        // 在新线程中异步调用
        Thread mainThread = new Thread(aliPayRunnable);
        mainThread.start();
    }
}
