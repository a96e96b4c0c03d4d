/*
 * Serializable wrapper for a single org id string, with a getter and a setter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class DefOrgInfo implements Serializable {

    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

}
