/*
 * Carries six string values read from a JSONObject: a score total, invest and loan figures, an
 * activity tip, an amount and a red packet count. buildBean fills all of them, copying each from
 * the key of the same name through JSONHelper.getString, and the other methods are plain
 * accessors; even the count is kept as text, so arithmetic needs parsing first.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class TreasureMainInfo implements Serializable{
    /**
     * A fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2193487027551584414L;
    private String allScore;
    private String myInvest;
    private String myLoan;
    private String activityTip;
    private String money;
    private String myRedPacketCount;
    /**
     * Each key is read on its own, so a missing key affects only its field, which gets whatever
     * JSONHelper.getString returns in that case.
     */
    public static TreasureMainInfo buildBean(JSONObject o) {
        TreasureMainInfo treasureMainInfo = new TreasureMainInfo();
        treasureMainInfo.setAllScore(JSONHelper.getString(o, "allScore"));
        treasureMainInfo.setMyInvest(JSONHelper.getString(o,"myInvest"));
        treasureMainInfo.setMyLoan(JSONHelper.getString(o, "myLoan"));
        treasureMainInfo.setActivityTip(JSONHelper.getString(o, "activityTip"));
        treasureMainInfo.setMoney(JSONHelper.getString(o,"money"));
        treasureMainInfo.setMyRedPacketCount(JSONHelper.getString(o,"myRedPacketCount"));
        return treasureMainInfo;
    }

    public String getActivityTip() {
        return activityTip;
    }

    public void setActivityTip(String activityTip) {
        this.activityTip = activityTip;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMyRedPacketCount() {
        return myRedPacketCount;
    }

    public void setMyRedPacketCount(String myRedPacketCount) {
        this.myRedPacketCount = myRedPacketCount;
    }

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public String getMyInvest() {
        return myInvest;
    }

    public void setMyInvest(String myInvest) {
        this.myInvest = myInvest;
    }

    public String getMyLoan() {
        return myLoan;
    }

    public void setMyLoan(String myLoan) {
        this.myLoan = myLoan;
    }
}
