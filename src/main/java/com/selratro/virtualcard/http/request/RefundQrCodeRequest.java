/*
 * Bundles what a refund QR code request carries, all as strings set one at a time by the caller
 * with no checks here; unset fields stay null.
 */
package com.selratro.virtualcard.http.request;

/**
 * Request body of a refund QR code: the user, the order refunded, the card, the trade time and the card MAC.
 */
public class RefundQrCodeRequest {

    private String extUserId;
    /**
     * The order being refunded, not a new order number for the refund itself.
     */
    private String oldExtOrderNo;
    private String cardNo;
    /**
     * A plain string whose format is left to the caller.
     */
    private String extTradeTime;
    /**
     * This is the field the class comment calls the card MAC; its name does not say so.
     */
    private String cardInfo;

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public String getOldExtOrderNo() {
        return oldExtOrderNo;
    }

    public void setOldExtOrderNo(String oldExtOrderNo) {
        this.oldExtOrderNo = oldExtOrderNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExtTradeTime() {
        return extTradeTime;
    }

    public void setExtTradeTime(String extTradeTime) {
        this.extTradeTime = extTradeTime;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }
}
