/*
 * Plain serializable holder for the settings used to open a mini program, with a no-argument
 * constructor and a getter and setter for each of its five string fields. It has no logic or
 * validation, so any field may be null. Being Serializable lets it be carried in an Intent extra
 * or a Bundle.
 */
package com.belvabex.common;

import java.io.Serializable;

public class LightWeightConfig implements Serializable {

    /**
     * 小程序原始id
     */
    private String appId;
    /**
     * 对应后台分类类别
     */
    private String externalProductType;
    /**
     * 小程序链接对应的第三方标识（外部的dataId，跳转页面需要）
     */
    private String externalType;

    private String extraObject;
    /**
     * 小程序原始页面路径
     */
    private String path;

    public LightWeightConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExternalProductType() {
        return externalProductType;
    }

    public void setExternalProductType(String externalProductType) {
        this.externalProductType = externalProductType;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public String getExtraObject() {
        return extraObject;
    }

    public void setExtraObject(String extraObject) {
        this.extraObject = extraObject;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
