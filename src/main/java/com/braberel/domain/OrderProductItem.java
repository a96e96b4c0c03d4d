/*
 * Serializable holder of one product line awaiting appraisal, with five String fields that are
 * null until set and are stored and returned without checks.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A product line of an order still to be appraised: order, order line, product, name and cover image.
 */
public class OrderProductItem implements Serializable {
    /**
     * These are the same five fields, under the same names, as the first five of
     * OrderProductAppraise, so an appraisal can be filled by copying each one across.
     */
    private String orderId;
    private String orderDetailId;
    private String productId;
    private String productName;
    /**
     * Stored as given; nothing here loads or checks the cover image.
     */
    private String productCoverimg;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public void setProductCoverimg(String productCoverimg) {
        this.productCoverimg = productCoverimg;
    }

}
