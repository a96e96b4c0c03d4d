/*
 * Holds six String values behind plain getters and setters, with no Parcelable support and no
 * logic. Nothing checks how the fields relate, so a caller reading errorCode or tradeStatus
 * decides on its own what counts as success, and every field is null until set. The getters come
 * in a different order from the fields, which has no effect because nothing here serializes by
 * position.
 */
package com.hx.communityforhkyn.model.domain;

public class MsgCode {
    private String errorCode;
    private String errorMsg;
    private String merchantNum;
    private String tradeStatus;
    private String msgCodeCheckId;
    private String senderSn;

    public String getSenderSn() {
        return senderSn;
    }

    public void setSenderSn(String senderSn) {
        this.senderSn = senderSn;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getMsgCodeCheckId() {
        return msgCodeCheckId;
    }

    public void setMsgCodeCheckId(String msgCodeCheckId) {
        this.msgCodeCheckId = msgCodeCheckId;
    }
}
