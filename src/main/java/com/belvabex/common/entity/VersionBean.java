/*
 * Holds update information. version, content and isForce are public fields read directly, while
 * the two download addresses are private and reached through accessors whose names differ from the
 * fields.
 */
package com.belvabex.common.entity;

public class VersionBean {

    public String version;// 客户端的最新版本
    public String content;
    public int isForce;// 是否强制更新，1是强制，0是不强制
    private String appDownloadUrl; // 下载更新
    private String androidUpdateUrl;// 七牛apk下载地址

    public VersionBean() {
    }

    public String getDownloadPage() {
        return appDownloadUrl;
    }

    public void setDownloadPage(String downloadPage) {
        this.appDownloadUrl = downloadPage;
    }

    public String getDownloadUri() {
        return androidUpdateUrl;
    }

    public void setDownloadUri(String downloadUri) {
        this.androidUpdateUrl = downloadUri;
    }
}
