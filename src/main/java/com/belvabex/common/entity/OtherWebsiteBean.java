/*
 * Serializable holder of three strings, a code, a detail id and a url, with no logic; each getter
 * returns exactly what its setter stored, and null when it was never set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class OtherWebsiteBean implements Serializable {

    private String code;
    private String detailId;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
