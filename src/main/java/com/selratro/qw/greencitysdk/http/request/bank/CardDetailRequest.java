/*
 * Request body for looking up one card's details by its card number; it declares no other field.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 卡详情查询请求
 */
public class CardDetailRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 153989815298740381L;

    private String cardId;// 卡号

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
