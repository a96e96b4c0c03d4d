/*
 * Plain holder for one row of after-sale applications. It has no logic of its own, only a getter
 * and a setter for each field, and it implements Serializable. The stage and type are kept as ints
 * and the other fields as strings, exactly as set.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * One after-sale application in the list: its numbers, time, stage, type (1 service, 2 goods) and
 * the store or the products it is about.
 */
public class AfterSaleLists implements Serializable {
    private String orderServiceId;
    private String orderId;
    private String orderSerialNumber;
    private String serialNumber;
    /**
     * intime is text as received and is not parsed to a time.
     */
    private String intime;
    /**
     * stage and type are primitive ints, so an unset value reads 0, which is neither type 1 nor
     * type 2.
     */
    private int stage;
    private int type;
    private String storeName;
    /**
     * productList is a single string; this class does not split it.
     */
    private String productList;

    public String getOrderServiceId() {
        return orderServiceId;
    }

    public void setOrderServiceId(String orderServiceId) {
        this.orderServiceId = orderServiceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public void setOrderSerialNumber(String orderSerialNumber) {
        this.orderSerialNumber = orderSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

}
