/*
 * Plain holder of seven String fields with getters and setters and no logic. Values are stored and
 * returned unchanged, and unset ones read as null.
 */
package com.wi.share.guangfa.purse.entity;

public class BindCard {

    private String accountName;
    /**
     * bindProtocolCode, serialNo and tradeStatus are opaque strings here; the class puts no format
     * or allowed set of values on them, so any checks belong to the code that reads them.
     */
    private String bindProtocolCode;
    private String errorCode;
    private String merchantNum;
    private String payAccountNo;
    private String serialNo;
    private String tradeStatus;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBindProtocolCode() {
        return bindProtocolCode;
    }

    public void setBindProtocolCode(String bindProtocolCode) {
        this.bindProtocolCode = bindProtocolCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getPayAccountNo() {
        return payAccountNo;
    }

    public void setPayAccountNo(String payAccountNo) {
        this.payAccountNo = payAccountNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
