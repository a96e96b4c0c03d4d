/*
 * Serializable holder for one picture and the order's line items, both null until set.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * An order to be appraised: its picture and its product lines.
 */
public class OrderDetailForCommentBean implements Serializable {
    private String subImg;
    /**
     * The setter keeps the caller's list, not a copy, so later edits to it show here.
     */
    private List<OrderProductItem> orderDetailList;

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public List<OrderProductItem> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderProductItem> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

}
