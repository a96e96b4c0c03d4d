package com.selratro.virtualcard.http.request;

/**
 * Request body for changeDevice (log in on a new device): the dev SE challenge and the SMS code.
 */
public class ChangeDeviceRequest {

    private String extUserId;
    private String validCode;
    private String verfiyCode;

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

    public String getVerfiyCode() {
        return verfiyCode;
    }

    public void setVerfiyCode(String verfiyCode) {
        this.verfiyCode = verfiyCode;
    }
}
