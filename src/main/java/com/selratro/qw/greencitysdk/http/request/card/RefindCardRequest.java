/*
 * Holds one card number; the setter stores it unchecked and returns this so it can be chained.
 */
package com.selratro.qw.greencitysdk.http.request.card;

public class RefindCardRequest {
    private static final long serialVersionUID = 2292138788172095782L;
    private String cardId;                          // 城通卡卡号

    public String getCardId() {
        return cardId;
    }

    public RefindCardRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
