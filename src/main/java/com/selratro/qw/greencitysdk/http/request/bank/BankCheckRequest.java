/*
 * Holds the four string values for checking a bank card with an SMS code, on top of whatever
 * BaseHttpRequest supplies. Each setter stores its argument unchanged and returns this, so a
 * request can be filled in one chained expression; nothing is validated, so unset fields stay
 * null.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

public class BankCheckRequest extends BaseHttpRequest {
    private String bankId;// 银行卡ID
    private String cardId;// 绑定的Y网卡号
    private String smsCode;// 手机验证码
    private String orderId;// 银行验证码订单号

    public String getBankId() {
        return bankId;
    }

    public BankCheckRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public BankCheckRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public BankCheckRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public BankCheckRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
