/*
 * Mutable bean carrying ten card-wide text fields with a list of CardSecrekey entries; it holds
 * the CardLevelInfo fields directly, minus sno, and CardSecrekey in place of the CardAppInfo list
 * that CardDocInfo keeps.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;

public class SecrekeyInfo {
    /**
     * Same ten names and order as the text fields of CardLevelInfo; there is no sno here, so that
     * value is dropped when copying across.
     */
    private String cardNo;
    private String brandId;
    private String brhId;
    private String cardName;
    private String cardIdType;
    private String cardIdNo;
    private String cardKindType;
    private String extCustId;
    private String domainName;
    private String prdtId;
    /**
     * Kept as the list instance handed to the setter, so adding to it afterwards changes what
     * getCardSecrekeyList returns; null until set, not an empty list.
     */
    private List<CardSecrekey> cardSecrekeyList;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardIdType() {
        return cardIdType;
    }

    public void setCardIdType(String cardIdType) {
        this.cardIdType = cardIdType;
    }

    public String getCardIdNo() {
        return cardIdNo;
    }

    public void setCardIdNo(String cardIdNo) {
        this.cardIdNo = cardIdNo;
    }

    public String getCardKindType() {
        return cardKindType;
    }

    public void setCardKindType(String cardKindType) {
        this.cardKindType = cardKindType;
    }

    public String getExtCustId() {
        return extCustId;
    }

    public void setExtCustId(String extCustId) {
        this.extCustId = extCustId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public void setPrdtId(String prdtId) {
        this.prdtId = prdtId;
    }

    public List<CardSecrekey> getCardSecrekeyList() {
        return cardSecrekeyList;
    }

    /**
     * Replaces the reference outright; nothing is merged with an earlier list.
     */
    public void setCardSecrekeyList(List<CardSecrekey> cardSecrekeyList) {
        this.cardSecrekeyList = cardSecrekeyList;
    }
}
