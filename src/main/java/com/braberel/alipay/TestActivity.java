/*
 * Shows the call order for a payment. First create the AliPayResult Handler on the UI thread and
 * register this activity as its listener. Then start the payment with the order string. The
 * activity then receives whichever of the four callbacks matches the returned status.
 */
package com.braberel.alipay;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity implements AliPayResult.AliPayResultListener {

    private AliPayResult aliPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在异步回调，更新UI的地方，直接实例化该对象
        aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        // 调用支付的地方
        String orderInfo = "";
        AliPayUtils.onAliPay(this, aliPayResult, orderInfo);
    }

    @Override
    public void onAliPaySuccess() {
        // 支付成功的回调
    }

    @Override
    public void onAliPayFailure() {
        // 支付失败的回调
    }

    @Override
    public void onAlipayWait() {
        // 等待支付的回调，请等待异步通知支付结果
    }

    @Override
    public void onAlipayCancel() {
        // 取消支付的回调
    }
}
