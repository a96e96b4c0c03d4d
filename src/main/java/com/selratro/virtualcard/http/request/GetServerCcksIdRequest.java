/*
 * Holds the app id and version sent when asking for the chain's server ccks ids; both stay null
 * until set.
 */
package com.selratro.virtualcard.http.request;

/**
 * Request body for getServerCcksId.
 */
public class GetServerCcksIdRequest {

    private String appId;
    private String appVersion;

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
}
