/*
 * Request body that asks for a code to be texted to the card's reserved phone, sent with the
 * holder's name, card number, ID number and bind flag. BankMobileResponse returns an orderId, a
 * field BankAddRequest also carries.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 验证银行预留手机号码（发送验证码）请求
 */
public class BankMobileRequest extends BaseHttpRequest {
    /**
     * Fixes the serialized form; a new value makes earlier serialized requests undeserializable.
     */
    private static final long serialVersionUID = 2728047102726424564L;

    private String cardHolder;// 持卡人
    private String cardId;// 银行卡号
    private String idCardNo;// 身份证号
    private String mobile;// 银行预留手机号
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

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
