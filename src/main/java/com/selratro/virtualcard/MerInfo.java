package com.selratro.virtualcard;

/**
 * A merchant read from its QR code by the server: its id, name, address and the payment token.
 */
public class MerInfo extends Result {

    private String token;
    private String merName;
    private String merId;
    private String merAddress;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerAddress() {
        return merAddress;
    }

    public void setMerAddress(String merAddress) {
        this.merAddress = merAddress;
    }
}
