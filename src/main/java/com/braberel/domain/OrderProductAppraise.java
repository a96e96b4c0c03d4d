/*
 * Serializable holder of one product appraisal; the first five fields name the order line and
 * product under the same names as in OrderProductItem, and the rest carry the user's score, text
 * and pictures. Fields are plain and unchecked, and are read and written only through their
 * accessors.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The appraisal of one product of an order: order, order line, product and its cover image, score (whole stars), text and pictures.
 */
public class OrderProductAppraise implements Serializable {
    private String orderId;
    private String orderDetailId;
    private String productId;
    private String productName;
    private String productCoverimg;
    /**
     * An int that is 0 until set; the setter takes any int, so nothing here keeps it within a star
     * range.
     */
    private int productScore;
    private String appraiseContent;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; the setter
     * keeps the caller's list itself, and the field is null until set.
     */
    private ArrayList<String> appraiseImgs;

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

    public int getProductScore() {
        return productScore;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public ArrayList<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(ArrayList<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }

}
