/*
 * Holds what a payment step needs: the order id, two money strings, the allowed pay-type codes,
 * and an abnormal count, message and status code paired with a refer time. Every member is a plain
 * accessor.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfo implements Serializable {

    private String orderId;

    /**
     * orderMoney and money are separate Strings with separate accessors; neither is derived from
     * the other.
     */
    private String orderMoney;
    private String money;

    /**
     * Pay types are a list of int codes, the same shape as the list in ParkOrderDetailBean.
     */
    private ArrayList<Integer> payType;

    /**
     * abnormalCount is an int that defaults to 0 when never set.
     */
    private int abnormalCount;

    private String abnormalMsg;    //异常信息

    private int abnormalStauts;   //异常状态码

    private String referTime;

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public int getAbnormalStauts() {
        return abnormalStauts;
    }

    public void setAbnormalStauts(int abnormalStauts) {
        this.abnormalStauts = abnormalStauts;
    }

    public String getAbnormalMsg() {
        return abnormalMsg;
    }

    public void setAbnormalMsg(String abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * A fixed serialVersionUID keeps serialized PayInfo objects readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1l;

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
