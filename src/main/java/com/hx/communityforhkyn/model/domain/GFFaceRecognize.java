/*
 * Carries the data of one face-recognition request: business channel, full name, identity card
 * number and type, merchant number, operation type, raw SDK data and token. It is a plain holder
 * with no checks, so every field starts null and keeps whatever a setter stores.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 刷脸信息
 */
public class GFFaceRecognize {

    private String bussChannel;
    private String fullname;
    private String identifycard;
    private String identifytype;
    private String merchantNum;
    private String operatetype;
    /**
     * The accessors keep the underscore in their names, getSource_sdkdata and setSource_sdkdata,
     * unlike the other fields.
     */
    private String source_sdkdata;
    private String token;

    public String getBussChannel() {
        return bussChannel;
    }

    public void setBussChannel(String bussChannel) {
        this.bussChannel = bussChannel;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIdentifycard() {
        return identifycard;
    }

    public void setIdentifycard(String identifycard) {
        this.identifycard = identifycard;
    }

    public String getIdentifytype() {
        return identifytype;
    }

    public void setIdentifytype(String identifytype) {
        this.identifytype = identifytype;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(String operatetype) {
        this.operatetype = operatetype;
    }

    public String getSource_sdkdata() {
        return source_sdkdata;
    }

    public void setSource_sdkdata(String source_sdkdata) {
        this.source_sdkdata = source_sdkdata;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
