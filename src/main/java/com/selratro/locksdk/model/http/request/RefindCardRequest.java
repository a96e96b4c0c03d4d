/*
 * Carries a single cardId; setCardId returns the instance so it can be set inline.
 */
package com.selratro.locksdk.model.http.request;

public class RefindCardRequest extends BaseHttpRequest {

    /**
     * Its own serialVersionUID, separate from the one declared in the base class.
     */
    private static final long serialVersionUID = 2292138788172095782L;
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public RefindCardRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
