package com.belvabex.mine.bean;

/**
 * A row of the user's score record (myScore). type 0 is a gain, 1 a spending; redeemId / orderId
 * are set on spendings for an exchange.
 */
public class MineMyScoreInfo {
    private int type;
    private int intNum;
    private String remark;
    private String intime;
    private String redeemId;
    private String orderId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIntNum() {
        return intNum;
    }

    public void setIntNum(int intNum) {
        this.intNum = intNum;
    }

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
