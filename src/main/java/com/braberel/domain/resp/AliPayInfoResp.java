package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * Alipay order as the payment service answers it (AES-decrypted): body is the signed order string
 * handed to the Alipay SDK, payInfoId the app server's id of the payment.
 */
public class AliPayInfoResp implements Serializable {
    private String body;
    private String payInfoId;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPayInfoId() {
        return payInfoId;
    }

    public void setPayInfoId(String payInfoId) {
        this.payInfoId = payInfoId;
    }

}
