/*
 * Holds one party dues entry as received from the service. It keeps the organisation name, the
 * dues and two money amounts as strings, two month strings, an integer order status and a flag for
 * being past the collection time. getOrderStatusStr turns the status code into a display label.
 */
package com.belvabex.mine.party.service;

public class PartyBean {
    private String partyOrgName;
    private String partyDues;
    private int orderStatus;

    private String currentMonth;
    private String payMonth;

    /**
     * Both amounts are kept as text, so any arithmetic or comparison needs the caller to parse
     * them first.
     */
    private String orderMoneyReal;
    private String orderMoney;

    private boolean overCollectionTime = false; // 是否过了收缴时间

    /**
     * Maps status codes 1 to 4 to fixed labels; for example, orderStatus 3 returns "预缴". A value
     * of 0, which an unset field holds, or any other value gives an empty string rather than null.
     */
    public String getOrderStatusStr() {
        if (orderStatus == 1)
            return "未缴费";
        if (orderStatus == 2)
            return "正常缴费";
        if (orderStatus == 3)
            return "预缴";
        if (orderStatus == 4)
            return "补缴";

        return "";
    }

    public String getPartyOrgName() {
        return partyOrgName;
    }

    public void setPartyOrgName(String partyOrgName) {
        this.partyOrgName = partyOrgName;
    }

    public boolean isOverCollectionTime() {
        return overCollectionTime;
    }

    public void setOverCollectionTime(boolean overCollectionTime) {
        this.overCollectionTime = overCollectionTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPartyDues() {
        return partyDues;
    }

    public void setPartyDues(String partyDues) {
        this.partyDues = partyDues;
    }

    public String getPayMonth() {
        return payMonth;
    }

    public void setPayMonth(String payMonth) {
        this.payMonth = payMonth;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }
}
