/*
 * Holds a head image, user name and phone number as strings behind plain accessors; the phone
 * number is text, so leading zeros and formatting survive, and no value is checked.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5UserInfoSendEntity implements Serializable {

    private String headImg;
    private String userName;
    private String phoneNumber;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
