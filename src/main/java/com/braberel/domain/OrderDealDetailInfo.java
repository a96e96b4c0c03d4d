/*
 * Serializable holder for a single step of an order's handling history; each field is set and read
 * only through its own accessor, with no checks, and anything not set stays null.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One handling step of an order (service order log): status, remark, time, pictures, and who handled it (name, role, head picture, mobile).
 */
public class OrderDealDetailInfo implements Serializable {
    /**
     * Status arrives as text, so comparisons against it must be string comparisons.
     */
    private String status;
    private String remark;
    private String time;
    /**
     * The list is kept by reference: setPics stores the caller's list and getPics hands that same
     * list back, so a change to it on either side shows up here; it is null until set.
     */
    private List<String> pics;
    private String userName;
    private String roleName;
    private String headPicName;
    private String mobileNum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

}
