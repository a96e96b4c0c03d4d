/*
 * Request body that marks one bound bank card as default, naming it only by card number; other
 * cards are not listed here.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 设置默认银行卡请求
 */
public class DefaultBankCardRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 7978019862953854420L;

    private String cardId;// 银行卡号

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
