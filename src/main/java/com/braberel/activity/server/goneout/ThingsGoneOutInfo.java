/*
 * Serializable data holder for one goods-out record. The submit request returns it so its new id
 * can be read, and the QR screen reads its fields to fill the pass. It has only plain getters and
 * setters over ten string fields, with no checks, so any of them may be null.
 */
package com.braberel.activity.server.goneout;

import java.io.Serializable;

public class ThingsGoneOutInfo implements Serializable {
    private String communityName;
    private String goods;
    /**
     * Id that links the submit result to the pass screen's lookup.
     */
    private String goodsOutId;
    private String mobileNum;
    private String outStatus;
    /**
     * Pass code text that becomes the QR content and goes into the shared message.
     */
    private String passCode;
    private String planOutDate;
    private String planOutTime;
    private String roomAddress;
    private String userName;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsOutId() {
        return goodsOutId;
    }

    public void setGoodsOutId(String goodsOutId) {
        this.goodsOutId = goodsOutId;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getPlanOutDate() {
        return planOutDate;
    }

    public void setPlanOutDate(String planOutDate) {
        this.planOutDate = planOutDate;
    }

    public String getPlanOutTime() {
        return planOutTime;
    }

    public void setPlanOutTime(String planOutTime) {
        this.planOutTime = planOutTime;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
