/*
 * Groups the workers registered at one time under a date string, with no sorting and no check on
 * duplicate staff ids.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The fitment workers registered at one time (decorationTime).
 */
public class FitmentMemberListBean implements Serializable {
    private String decorationTime;
    /**
     * May be null when no workers are set; the getter returns this same list.
     */
    private List<FitmentMemberBean> staffList;

    public String getDecorationTime() {
        return decorationTime;
    }

    public void setDecorationTime(String decorationTime) {
        this.decorationTime = decorationTime;
    }

    public List<FitmentMemberBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<FitmentMemberBean> staffList) {
        this.staffList = staffList;
    }

}
