/*
 * Pairs a card id with a domain string; both setters return this for chaining, and unlike AidBean
 * the class is not Serializable.
 */
package com.selratro.qw.greencitysdk.http.response.aid;

public class CheckCard {

    private String cardId;

    private String  domain;

    public String getDomain() {
        return domain;
    }

    public CheckCard setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public CheckCard setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }
}
