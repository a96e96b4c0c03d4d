/*
 * Holds an app id and app version as strings; each setter returns this, so a request can be built
 * in one chained expression.
 */
package com.selratro.qw.greencitysdk.http.request;

public class GetServerCcksIdRequest {

    private String appId;
    private String appVersion;

    public String getAppId() {
        return appId;
    }

    public GetServerCcksIdRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public GetServerCcksIdRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }
}
