/*
 * Holds an account balance result: two account numbers, several balance and amount figures, a
 * merchant number, a trade status and an error code with message. Every value, including the
 * amounts, is kept as a String, so callers parse numbers themselves; the class does no conversion
 * or checking. Plain setters fill it and toString prints each field.
 */
package com.hx.communityforhkyn.model.domain;

public class AccountBalanceDto {

    private String accountNo;
    /**
     * Amounts are text, so comparing them as Strings is not numeric: "100.00" sorts before "9.50".
     * Parse them before comparing or summing.
     */
    private String currentAvaBalance;
    private String currentBalance;
    private String eAccAmt;
    private String eAccUnableAmt;
    private String errorCode;
    private String errorMsg;
    private String fixedBalance;
    private String merchantNum;
    private String otherBalance;
    private String tradeStatus;
    private String vAccAmt;
    private String vAccUnableAmt;
    private String vAccountNo;

    /**
     * Joins all 14 fields as name='value' pairs. A field never set prints as 'null', for example
     * errorMsg='null', because string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "AccountBalanceDto{" +
                "accountNo='" + accountNo + '\'' +
                ", currentAvaBalance='" + currentAvaBalance + '\'' +
                ", currentBalance='" + currentBalance + '\'' +
                ", eAccAmt='" + eAccAmt + '\'' +
                ", eAccUnableAmt='" + eAccUnableAmt + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", fixedBalance='" + fixedBalance + '\'' +
                ", merchantNum='" + merchantNum + '\'' +
                ", otherBalance='" + otherBalance + '\'' +
                ", tradeStatus='" + tradeStatus + '\'' +
                ", vAccAmt='" + vAccAmt + '\'' +
                ", vAccUnableAmt='" + vAccUnableAmt + '\'' +
                ", vAccountNo='" + vAccountNo + '\'' +
                '}';
    }

    public String getAccountNo() {

        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCurrentAvaBalance() {
        return currentAvaBalance;
    }

    public void setCurrentAvaBalance(String currentAvaBalance) {
        this.currentAvaBalance = currentAvaBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    /**
     * Accessor names capitalize the lowercase prefix, as in getEAccAmt for eAccAmt and
     * getVAccountNo for vAccountNo. Code that binds by method name depends on this exact spelling,
     * so keep it when editing.
     */
    public String getEAccAmt() {
        return eAccAmt;
    }

    public void setEAccAmt(String eAccAmt) {
        this.eAccAmt = eAccAmt;
    }

    public String getEAccUnableAmt() {
        return eAccUnableAmt;
    }

    public void setEAccUnableAmt(String eAccUnableAmt) {
        this.eAccUnableAmt = eAccUnableAmt;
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

    public String getFixedBalance() {
        return fixedBalance;
    }

    public void setFixedBalance(String fixedBalance) {
        this.fixedBalance = fixedBalance;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getOtherBalance() {
        return otherBalance;
    }

    public void setOtherBalance(String otherBalance) {
        this.otherBalance = otherBalance;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getVAccAmt() {
        return vAccAmt;
    }

    public void setVAccAmt(String vAccAmt) {
        this.vAccAmt = vAccAmt;
    }

    public String getVAccUnableAmt() {
        return vAccUnableAmt;
    }

    public void setVAccUnableAmt(String vAccUnableAmt) {
        this.vAccUnableAmt = vAccUnableAmt;
    }

    public String getVAccountNo() {
        return vAccountNo;
    }

    public void setVAccountNo(String vAccountNo) {
        this.vAccountNo = vAccountNo;
    }

}
