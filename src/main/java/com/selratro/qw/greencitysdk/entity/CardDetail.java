/*
 * Serializable record of one account on a card; a card with several accounts has one record each,
 * with balance and recharge flag as strings.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 卡账户明细（一卡多账户时每个账户一条）
 */
public class CardDetail implements Serializable {
    /**
     * Fixed so that serialized records stay compatible while this value is unchanged.
     */
    private static final long serialVersionUID = 545363681616962640L;

    private String aid;// 应用id
    /**
     * Fen as text, e.g. "500" is 5.00 yuan.
     */
    private String balance;// 余额（分）
    private String brandId;// 卡品牌id
    private String brhId;// 网点（机构）id
    private String prdtNo;// 产品编号
    /**
     * Compared as text: the string "0" marks the account rechargeable.
     */
    private String rechargeFlag;// 是否可充值，"0" 可充值
    private String stdType;// 开卡类型

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getPrdtNo() {
        return prdtNo;
    }

    public void setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
    }

    public String getRechargeFlag() {
        return rechargeFlag;
    }

    public void setRechargeFlag(String rechargeFlag) {
        this.rechargeFlag = rechargeFlag;
    }

    public String getStdType() {
        return stdType;
    }

    public void setStdType(String stdType) {
        this.stdType = stdType;
    }
}
