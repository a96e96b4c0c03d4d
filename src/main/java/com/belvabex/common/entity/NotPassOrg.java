/*
 * Wraps a single approval status string with a plain getter and setter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class NotPassOrg implements Serializable {

    private String approveStatus;

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

}
