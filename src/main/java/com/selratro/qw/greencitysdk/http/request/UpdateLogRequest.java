/*
 * Carries a log message together with the app, OS, device and user fields sent beside it. Each
 * setter returns this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request;

/**
 * 日志请求参数
 */

public class UpdateLogRequest {

    private String appId;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceName;
    private String deviceId;
    private String userId;
    /**
     * The message text is stored as given, with no length limit or trimming here.
     */
    private String message;

    public String getAppId() {
        return appId;
    }

    public UpdateLogRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public UpdateLogRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getOsType() {
        return osType;
    }

    public UpdateLogRequest setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public UpdateLogRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public UpdateLogRequest setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public UpdateLogRequest setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public UpdateLogRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public UpdateLogRequest setMessage(String message) {
        this.message = message;
        return this;
    }
}
