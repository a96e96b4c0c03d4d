/*
 * Carries one cardFile string. Unlike the other request types, it does not extend the base class
 * and is not Serializable.
 */
package com.selratro.locksdk.model.http.request;

public class RestorePackRequest {
    private String cardFile;

    public String getCardFile() {
        return cardFile;
    }

    public RestorePackRequest setCardFile(String cardFile) {
        this.cardFile = cardFile;
        return this;
    }
}
