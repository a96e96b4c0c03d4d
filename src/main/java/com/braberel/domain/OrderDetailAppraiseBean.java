/*
 * Serializable holder for an order's evaluation: overall text, images, quality and speed ratings,
 * order id, a store logo and a list of per-product OrderProductAppraise entries. It only stores
 * values set through its setters; nothing is computed or checked.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class OrderDetailAppraiseBean implements Serializable {
    private String appraiseContent;
    private List<String> appraiseImgs;
    private String appraiseQuality;
    private String appraiseSpeed;
    private String orderId;
    private String storeLogo;
    private List<OrderProductAppraise> orderDetailAppraise;

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public List<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(List<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }

    public String getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(String appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public String getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(String appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The store logo is read and written through getSubImg and setSubImg; no accessor uses the
     * storeLogo name, so code that sets a sub image fills storeLogo.
     */
    public String getSubImg() {
        return storeLogo;
    }

    public void setSubImg(String subImg) {
        this.storeLogo = subImg;
    }

    public List<OrderProductAppraise> getOrderDetailAppraise() {
        return orderDetailAppraise;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show here.
     */
    public void setOrderDetailAppraise(List<OrderProductAppraise> orderDetailAppraise) {
        this.orderDetailAppraise = orderDetailAppraise;
    }
}
