package com.selratro.virtualcard.http.request;

/**
 * Request body of psScanMerInit: the user and the merchant read from its QR code.
 */
public class ScanMerInitRequest {

    private String extUserId;
    private String merId;

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }
}
