/*
 * Holds a WeChat pay order as eight string fields, filled by Gson by field name with one renamed
 * field. A caller copies these fields into the WeChat pay request and keeps payInfoId to confirm
 * the payment afterwards.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * WeChat pay order as the payment service answers it (AES-decrypted): the fields the WeChat
 * PayReq takes, and payInfoId, the app server's id of the payment to confirm afterwards.
 */
public class WXEntity implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field cannot carry that name. The annotation maps the JSON
     * key package onto packageValue, both when reading and when writing.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * A string rather than a number, so it passes through exactly as sent. This matters because
     * the sign is computed over the given values.
     */
    private String timestamp;
    private String sign;
    /**
     * Not part of the WeChat request. It is the app server's own id, kept for the follow-up status
     * query.
     */
    private String payInfoId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPayInfoId() {
        return payInfoId;
    }

    public void setPayInfoId(String payInfoId) {
        this.payInfoId = payInfoId;
    }

}
