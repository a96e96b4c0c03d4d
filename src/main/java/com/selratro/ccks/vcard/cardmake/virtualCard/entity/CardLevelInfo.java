/*
 * Mutable bean of card-wide identity values, all text except sno, with no validation in any
 * accessor; CardDocInfo pairs one instance with the per-application CardAppInfo list.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class CardLevelInfo {
    /**
     * SecrekeyInfo declares the same ten text fields, from cardNo to prdtId, in the same order but
     * has no sno, so copying between the two loses that value or must supply it.
     */
    private String cardNo;
    private String brandId;
    /**
     * The only primitive field here, so it reads 0 rather than null until setSno is called; a
     * caller cannot tell an unset value from an explicit 0.
     */
    private int sno;
    private String brhId;
    private String cardName;
    private String cardIdType;
    /**
     * Stored as the given text, so leading zeros or letters in the number survive unchanged.
     */
    private String cardIdNo;
    private String cardKindType;
    private String extCustId;
    private String domainName;
    private String prdtId;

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

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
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
}
