package com.braberel.domain;

import java.io.Serializable;

/**
 * A parcel deposited for the user at the property's parcel desk: deposit number (shown as QR code), type (own parcel or one deposited for another), receiver name and mobile, community, arrival time, pick-up address and status ("2" picked up).
 */
public class ExpressDepositBean implements Serializable {
    private String depositNo;
    private String type;
    private String userName;
    private String userMobile;
    private String communityName;
    private String intime;
    private String address;
    private String status;

    public String getDepositNo() {
        return depositNo;
    }

    public void setDepositNo(String depositNo) {
        this.depositNo = depositNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
