/*
 * Serializable pair of an applet id and an applet path, both plain strings with getters and
 * setters and no checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5ClientBean implements Serializable {

    private String appletId;
    private String appletPath;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

}
