/*
 * Holds the result fields of a transfer: error code and message, fee, merchant number, trade
 * status, transfer flow number and merchant order number.
 */
package com.hx.communityforhkyn.model.domain;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object, for example when
 * it is passed as an Intent extra.
 */
public class DrawCash implements Serializable {

    /**
     * errorCode : 00000000
     * errorMsg : 交易成功
     * feeAmt : 0
     * merchantNum : XX-XXXXXX-0001
     * tradeStatus : 0
     * transferFlowNo : 2222222222222222
     */

    //错误代码。参看附录中“全局错误代码”
    private String errorCode;
    //错误描述。根据错误代码在附录中查找错误描述
    private String errorMsg;
    //转账手续费。单位：元。例如：收取500元，就返回“500.00”
    private String feeAmt;
    //接入商户号
    private String merchantNum;
    //交易状态。参看附录中“内部交易码”
    private String tradeStatus;
    //转账不成功，返回空字符串
    private String transferFlowNo;
    //商户订单号
    private String serialNo;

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

    public String getFeeAmt() {
        return feeAmt;
    }

    /**
     * The fee arrives as a text amount such as "500.00", so it must be parsed, for example with
     * BigDecimal, before any arithmetic.
     */
    public void setFeeAmt(String feeAmt) {
        this.feeAmt = feeAmt;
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

    public String getTransferFlowNo() {
        return transferFlowNo;
    }

    /**
     * An empty string here marks an unsuccessful transfer, while null only means the field was
     * never set.
     */
    public void setTransferFlowNo(String transferFlowNo) {
        this.transferFlowNo = transferFlowNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
