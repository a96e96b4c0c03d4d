/*
 * Request body for checking a bank card's details, limited to holder name, card number and ID
 * number; these are the first three fields of BankMobileRequest and BankAddRequest, without phone,
 * codes or bind flag.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 银行卡详情有效性校验请求
 */
public class BankVerifyRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 2190428247668779098L;

    private String cardHolder;// 持卡人
    private String cardId;// 银行卡号
    private String idCardNo;// 身份证号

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
}
