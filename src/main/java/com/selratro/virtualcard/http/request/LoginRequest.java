package com.selratro.virtualcard.http.request;

/**
 * Request body for login: the external user id and the dev SE challenge.
 */
public class LoginRequest {

    private String extUserId;
    private String validCode;

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
