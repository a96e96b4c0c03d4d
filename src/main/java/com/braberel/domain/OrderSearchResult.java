package com.braberel.domain;

import java.io.Serializable;

/**
 * A row of the order search list: the order's id and the text shown for it.
 */
public class OrderSearchResult implements Serializable {
    private String orderId;
    private String data;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
