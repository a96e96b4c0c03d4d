package com.braberel.domain;

import java.io.Serializable;

/**
 * A change of the user's points: remark, time, type (0 earned, 1 spent), number of points, and the exchange (redeemId) or order it came from.
 */
public class MyScoreInfo implements Serializable {
    private String remark;
    private String intime;
    private int type;
    private String intNum;
    private String redeemId;
    private String orderId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntNum() {
        return intNum;
    }

    public void setIntNum(String intNum) {
        this.intNum = intNum;
    }

    public String getRedeemId() {
        return redeemId;
    }

    public void setRedeemId(String redeemId) {
        this.redeemId = redeemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
