/*
 * Collects the app, OS and device details, a timestamp and validCode that device registration
 * sends. It is a plain holder: the caller sets each field, nothing is checked, and any field left
 * unset stays null. appId, appVersion, osType, osVersion and deviceId also exist in AuthHeader.
 * The two objects are filled separately, so nothing here keeps them equal.
 */
package com.selratro.virtualcard.http.request;

/**
 * Request body for appRegist (device registration).
 */
public class AppRegistRequest {

    private String appId;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceName;
    private String deviceId;
    /**
     * timestamp is a String, so its format is whatever the caller supplies; nothing here parses or
     * checks it.
     */
    private String timestamp;
    private String validCode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
