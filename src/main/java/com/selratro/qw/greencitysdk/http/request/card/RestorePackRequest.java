/*
 * Wraps a single card file string; the setter stores it as given and returns this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request.card;

public class RestorePackRequest {

    private String cardFile;                        // 补卡包

    public String getCardFile() {
        return cardFile;
    }

    public RestorePackRequest setCardFile(String cardFile) {
        this.cardFile = cardFile;
        return this;
    }
}
