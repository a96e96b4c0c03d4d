/*
 * Plain mutable bean pairing a card's AID and card number with its city code and the value in
 * ifCsc, with one getter and one setter per field and no validation.
 */
package com.selratro.ccks.vcard.cardInfo.model;

public class RouteInfo {
    /**
     * Only the default constructor exists, so all four fields start null until set.
     */
    private String aid;
    private String cardNo;
    private String ifCsc;   //国际卡金融属性
    private String cityCode;   //城市码

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIfCsc() {
        return ifCsc;
    }

    public void setIfCsc(String ifCsc) {
        this.ifCsc = ifCsc;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
