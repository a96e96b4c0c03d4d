/*
 * Serializable holder of one shop in a list, with five String fields that are null until set and
 * are stored and returned without checks.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A shop in a shop list: name, star level, average price per person, remark and picture.
 */
public class ShopBean implements Serializable {
    private String shopName;
    /**
     * starLevel and avgPrice are text, so drawing stars or sorting by price must parse them first
     * and cope with null.
     */
    private String starLevel;
    private String avgPrice;
    private String shopRemark;
    /**
     * Kept as given; nothing here loads or checks the picture.
     */
    private String shopPic;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

}
