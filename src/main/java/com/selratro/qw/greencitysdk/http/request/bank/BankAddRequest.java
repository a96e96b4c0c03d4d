/*
 * Request body for binding a bank card, carrying the holder's name, card number, ID number and
 * reserved phone together with the verification order number and the SMS code the user entered. It
 * repeats every field of BankMobileRequest and adds orderId and smsCode, so a caller can fill it
 * from the same inputs used for sending the code.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 添加银行卡请求
 */
public class BankAddRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 4427814344144109995L;

    private String cardHolder;// 持卡人
    private String cardId;// 银行卡号
    private String idCardNo;// 身份证号
    private String mobile;// 银行预留手机号
    private String orderId;// 银行验证码订单号
    private String smsCode;// 手机验证码
    /**
     * A string, not a boolean, so the caller must send the exact text the server expects.
     */
    private String isBind;// 是否绑定

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
