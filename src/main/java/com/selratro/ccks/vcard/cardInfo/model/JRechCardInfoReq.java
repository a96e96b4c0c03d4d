package com.selratro.ccks.vcard.cardInfo.model;

/**
 * 圈存（充值）请求：金额（分）、终端编号、交易日期与时间
 */
public class JRechCardInfoReq {

    private int transAmount;
    private String terminalNo;
    private String transDate;
    private String transTime;

    public int getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }
}
