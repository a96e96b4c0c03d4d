/*
 * Holds the values of the X-APP-AUTHORIZATION header in one eagerly built instance that every
 * caller shares. Its toString, inherited from JsonToString, emits the fields as JSON. Gson omits
 * null fields and static fields, so unset values and instance never appear. Each field name is its
 * JSON key, so renaming a field changes the header that is sent.
 */
package com.selratro.virtualcard.http;

/**
 * X-APP-AUTHORIZATION header of the TSM calls, sent as JSON (see {@link JsonToString}). One shared
 * instance: the app values are set at sdkInit, cpkid/timestamp/hash_body before each request.
 */
public class AuthHeader extends JsonToString {

    /**
     * Built when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final AuthHeader instance = new AuthHeader();

    private String appId;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceId;
    private String extUserId;
    /**
     * These last three change on every request; as the instance is shared, they must be set
     * immediately before the header is serialized, or one request's values could go out with
     * another.
     */
    private String cpkid;
    private String timestamp;
    /**
     * The underscore name is the JSON key "hash_body"; renaming the field renames the key.
     */
    private String hash_body;

    /**
     * Private, so getInstance is the only way to reach the header values.
     */
    private AuthHeader() {
    }

    public static AuthHeader getInstance() {
        return instance;
    }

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public String getCpkid() {
        return cpkid;
    }

    public void setCpkid(String cpkid) {
        this.cpkid = cpkid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getHash_body() {
        return hash_body;
    }

    public void setHash_body(String hash_body) {
        this.hash_body = hash_body;
    }
}
