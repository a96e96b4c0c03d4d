/*
 * Holds nine String fields: two account numbers, an open type, a bound card number, a merchant
 * number, a protocol code, a trade status and an error code with message. Plain setters fill it,
 * nothing is validated or converted, and toString prints every field.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 开启用户返回类
 */
public class AccountResultDto {

    private String accountNo;
    private String accountOpenType;
    private String bindingCardNo;
    private String errorCode;
    private String errorMsg;
    private String merchantNum;
    private String protocolCode;
    private String tradeStatus;
    private String vAccountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountOpenType() {
        return accountOpenType;
    }

    public void setAccountOpenType(String accountOpenType) {
        this.accountOpenType = accountOpenType;
    }

    public String getBindingCardNo() {
        return bindingCardNo;
    }

    public void setBindingCardNo(String bindingCardNo) {
        this.bindingCardNo = bindingCardNo;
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

    public String getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * The vAccountNo accessors keep the lowercase v (getvAccountNo), unlike getVAccountNo in
     * AccountBalanceDto, so callers must use this exact spelling.
     */
    public String getvAccountNo() {
        return vAccountNo;
    }

    public void setvAccountNo(String vAccountNo) {
        this.vAccountNo = vAccountNo;
    }

    /**
     * Lists all nine fields as name='value' pairs; an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AccountResultDto{" +
                "accountNo='" + accountNo + '\'' +
                ", accountOpenType='" + accountOpenType + '\'' +
                ", bindingCardNo='" + bindingCardNo + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", merchantNum='" + merchantNum + '\'' +
                ", protocolCode='" + protocolCode + '\'' +
                ", tradeStatus='" + tradeStatus + '\'' +
                ", vAccountNo='" + vAccountNo + '\'' +
                '}';
    }
}
