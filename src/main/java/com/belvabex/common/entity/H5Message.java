/*
 * Holds three text values, a member id, a nickname and a head picture name, behind plain getters
 * and setters that store whatever is passed, null included, with no checks or defaults.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5Message implements Serializable {

    private String merberId;
    private String nickName;
    private String headPicName;

    public String getMerberId() {
        return merberId;
    }

    public void setMerberId(String merberId) {
        this.merberId = merberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

}
