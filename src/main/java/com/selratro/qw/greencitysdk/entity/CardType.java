/*
 * Serializable description of one card type a user can claim: brand id and name, branch id, two
 * image fields and a subtitle, all strings.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 可领取的卡类型
 */
public class CardType implements Serializable {
    /**
     * Fixed so that serialized card types stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 7674918311415852851L;

    /**
     * brandId and brhId also appear in CardDetail under the same names.
     */
    private String brandId;// 卡品牌id
    private String brandName;// 卡品牌名称
    private String brhId;// 网点（机构）id
    private String cardImg;// 卡图片
    private String logoImg;// 品牌图片
    private String subTitle;// 卡显示信息

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
