/*
 * Holds the card number and product ID for a payment mode query; both setters store the string
 * unchanged and return this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class PaymentModeRequest {

    private String cardId;          // 卡号
    private String prdtId;           // 产品ID

    public String getCardId() {
        return cardId;
    }

    public PaymentModeRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public PaymentModeRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }
}
