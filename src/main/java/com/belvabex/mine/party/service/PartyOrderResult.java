/*
 * Holds the order returned by addPartyDuesOrder. It keeps the order id, money type, order amount,
 * referTime and serial number as strings, plus a list of integer pay type codes.
 */
package com.belvabex.mine.party.service;

import java.util.ArrayList;

public class PartyOrderResult {

    private String orderId;
    private String moneyType;
    private String orderMoney;
    private String referTime;
    private String serialNumber;
    /**
     * This class does not interpret the codes. The getter hands back the same list object it
     * holds, so changes a caller makes to that list show here too.
     */
    private ArrayList<Integer> payType;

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

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
