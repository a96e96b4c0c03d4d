/*
 * Mutable request bean of seven text values and one int amount, with no validation in any setter;
 * mode, cardNo, tradeAmt and cardPath share names and types with fields of VcmakerInfo.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class VirtualCardReq {
    private String mode;
    private String cardNo;
    /**
     * Primitive int, so an unset amount reads as 0 and the range is that of int; no sign or limit
     * check is made.
     */
    private int tradeAmt;
    private String standard;
    /**
     * Held as raw text, whereas VcmakerInfo holds a CardDocInfo object; no parsing happens here.
     */
    private String cardDocData;
    private String cardPath;
    private String dpFilePath;
    private String dpKey;

    public void setCardDocData(String cardDocData) {
        this.cardDocData = cardDocData;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    public void setDpFilePath(String dpFilePath) {
        this.dpFilePath = dpFilePath;
    }

    public void setDpKey(String dpKey) {
        this.dpKey = dpKey;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setTradeAmt(int tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDpFilePath() {
        return dpFilePath;
    }

    public String getDpKey() {
        return dpKey;
    }

    public String getCardPath() {
        return cardPath;
    }

    public int getTradeAmt() {
        return tradeAmt;
    }

    public String getStandard() {
        return standard;
    }

    public String getMode() {
        return mode;
    }

    public String getCardDocData() {
        return cardDocData;
    }
}
