/*
 * Carries the fields of an order request: an invoice config id, a money type, order id and amount
 * as strings, a list of pay type codes, a refer time and a serial number. It is a plain mutable
 * holder with a getter and setter per field, plus a toString for logging.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

public class AddOrderDto {
    /**
     * invoiceConfigId : 0
     * moneyType : 0
     * orderId : string
     * orderMoney : string
     * payType : [0]
     * referTime : string
     * serialNumber : string
     */

    private int invoiceConfigId;
    private int moneyType;
    private String orderId;
    private String orderMoney;
    /**
     * Holds several codes rather than one (the sample shows a one-element list); the getter and
     * setter pass the list reference through without copying, so changes the caller makes to that
     * list show up here.
     */
    private List<Integer> payType;
    private String referTime;
    private String serialNumber;

    public int getInvoiceConfigId() {
        return invoiceConfigId;
    }

    public void setInvoiceConfigId(int invoiceConfigId) {
        this.invoiceConfigId = invoiceConfigId;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<Integer> getPayType() {
        return payType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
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

    /**
     * Prints the two int fields and orderId bare and the remaining strings inside single quotes; a
     * null string or list prints as null, for example orderMoney='null'.
     */
    @Override
    public String toString() {
        return "AddOrderDto{" +
                "invoiceConfigId=" + invoiceConfigId +
                ", moneyType=" + moneyType +
                ", orderId=" + orderId +
                ", orderMoney='" + orderMoney + '\'' +
                ", payType=" + payType +
                ", referTime='" + referTime + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }
}
