/*
 * Plain serializable holder for a product's comment counts and satisfaction. Every value is a
 * string kept exactly as set, with no parsing, totals or checks between them.
 */
package com.braberel.activity.business.product.comment;

import java.io.Serializable;

/**
 * Comment counts of a product per tab (all, good, general, bad, with pictures) and its share of
 * good comments.
 */
public class ProductAppraiseCount implements Serializable {
    /**
     * Kept as text, so any percent sign or format is whatever the setter received.
     */
    private String satisfaction;
    /**
     * allCount is not computed from the other counts here; the tab counts and the total are
     * independent values.
     */
    private String allCount;
    private String goodCount;
    private String generalCount;
    private String badCount;
    private String imgCount;

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public String getGeneralCount() {
        return generalCount;
    }

    public void setGeneralCount(String generalCount) {
        this.generalCount = generalCount;
    }

    public String getBadCount() {
        return badCount;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }

    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

}
