/*
 * Carries the identifiers for a service registration as five independent strings, each with a
 * getter and a void setter, so values are set one statement at a time.
 */
package com.selratro.qw.greencitysdk.http.request.user;

public class ServiceRegisterRequest {


    private String  cuserId;// 注册用户编号


    /**
     * Each of these fields starts as null and stays null unless its setter is called; nothing here
     * fills in defaults.
     */
    private String extUserId;
    private String appId;
    private String brhId;
    private String brandId;


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }
}
