/*
 * Carries parking-place purchase data as mutable fields, each also reachable through a getter and
 * setter; nothing here parses input, so the code that fills it decides the formats.
 */
package com.braberel.domain;

import java.io.Serializable;

public class CarPlaceInfo implements Serializable {

    /**
     * Fields are public, so callers can bypass the setters; the string fields stay null until set.
     */
    public String buyNum;
    public String carNum;
    public String carPlaceRuleId;
    public String endTime;
    /**
     * The two int fields default to 0, which cannot be told apart from a 0 that was set on
     * purpose.
     */
    public int identity;
    public int pubobj;
    public String startTime;

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarPlaceRuleId() {
        return carPlaceRuleId;
    }

    public void setCarPlaceRuleId(String carPlaceRuleId) {
        this.carPlaceRuleId = carPlaceRuleId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPubobj() {
        return pubobj;
    }

    public void setPubobj(int pubobj) {
        this.pubobj = pubobj;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
