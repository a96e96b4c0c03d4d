/*
 * Holds one product's delivery as strings with unchecked accessors. The firm code and the number
 * together identify a shipment; the latest mark and its time are stored as text and never parsed.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Delivery of one product of an order: express firm code, express number, latest mark and its time, order and product name.
 */
public class LogisticsListInfo implements Serializable {
    private String orderId;
    private String productName;
    /**
     * Paired with expNo; nothing here checks that the two agree.
     */
    private String expFirmCode;
    private String expNo;
    private String expMark;
    /**
     * Plain text with no date parsing, so callers show it as it is.
     */
    private String expTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExpFirmCode() {
        return expFirmCode;
    }

    public void setExpFirmCode(String expFirmCode) {
        this.expFirmCode = expFirmCode;
    }

    public String getExpNo() {
        return expNo;
    }

    public void setExpNo(String expNo) {
        this.expNo = expNo;
    }

    public String getExpMark() {
        return expMark;
    }

    public void setExpMark(String expMark) {
        this.expMark = expMark;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

}
