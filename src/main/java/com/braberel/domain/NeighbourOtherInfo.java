/*
 * Plain serializable holder with one private String field per item, each read and written only
 * through its getter and setter, with no checks or conversion; any field not set stays null.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Another user living at the same place: head picture, name, user type, mobile number and id.
 */
public class NeighbourOtherInfo implements Serializable {
    private String userId;
    private String userName;
    private String headPicName;
    /**
     * Kept as text, so code that tests the user type must compare strings, not numbers.
     */
    private String userType;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String mobileNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

}
