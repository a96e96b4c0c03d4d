/*
 * Request body for the second step of a quick-pay recharge, confirming it with the SMS code. It
 * joins values from earlier steps: the product and signing ids, the order id and token from the
 * first step, and the pass token from a payment password check, plus the card's check data; the
 * class does not check that any of them is present.
 */
package com.selratro.qw.greencitysdk.http.request.recharge;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 闪付充值第二步（短信确认）请求
 */
public class FlashPayRequest2 extends BaseHttpRequest {
    private static final long serialVersionUID = 6249361123029595691L;

    private String prdtId;// 产品id
    /**
     * Same name as PayMode.contractId, the signing id held by each recharge payment method.
     */
    private String contractId;// 签约id
    private String smsCode;// 短信验证码
    private String cardCheckData;// 卡校验数据
    private String orderId;// 订单号
    private String token;// 第一步返回的token
    private String payPwdPassToken;// 支付密码校验通过token

    public String getPrdtId() {
        return prdtId;
    }

    public void setPrdtId(String prdtId) {
        this.prdtId = prdtId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getCardCheckData() {
        return cardCheckData;
    }

    public void setCardCheckData(String cardCheckData) {
        this.cardCheckData = cardCheckData;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public void setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
    }
}
