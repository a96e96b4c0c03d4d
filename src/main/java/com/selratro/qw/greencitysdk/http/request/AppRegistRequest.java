/*
 * Holds the app and device fields of an app registration request as plain strings; each setter
 * returns this, so a request can be built in one chained expression.
 */
package com.selratro.qw.greencitysdk.http.request;

/**
 * Example: new AppRegistRequest().setAppId(a).setOsType(t) returns the same object with both
 * fields set. Fields never set stay null, and a default Gson leaves them out of the JSON.
 */
public class AppRegistRequest {

    /**
     * No format or range is checked for any field, including timestamp, which is kept as a string.
     */
    private String timestamp;
    private String osType;
    private String appId;
    private String validCode;
    private String appVersion;
    private String osVersion;
    private String deviceId;
    private String deviceName;

    public String getAppId() {
        return appId;
    }

    public AppRegistRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public AppRegistRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getOsType() {
        return osType;
    }

    public AppRegistRequest setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public AppRegistRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AppRegistRequest setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public AppRegistRequest setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public AppRegistRequest setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getValidCode() {
        return validCode;
    }

    public AppRegistRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }
}
