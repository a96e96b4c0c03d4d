/*
 * Serializable holder of one flash-sale or group-buy product; the six text fields are null until
 * set and the two counts start at 0, all stored and returned without checks.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A product of a flash sale (seckill) or group buy: product id, image, name, sku text, promotion and normal price, sold and total number.
 */
public class SeckillItemBean implements Serializable {
    private String productId;
    private String image;
    private String name;
    private String skuInfo;
    /**
     * Both prices are text, so working out a discount means parsing promoPrice and normalPrice
     * first.
     */
    private String promoPrice;
    private String normalPrice;
    /**
     * soldNumber and totalNumber are ints, so a sold share needs floating-point division, e.g. 30
     * of 120 gives 0.25; with totalNumber 0 the caller must guard against dividing by zero, and
     * nothing keeps soldNumber at or below totalNumber.
     */
    private int soldNumber;
    private int totalNumber;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

}
