/*
 * Holds the parameters of a flash-pay recharge as plain strings. Setters fill them and getters
 * read them back, with no checks or conversion. The first three setters return the same instance
 * so they can be chained. The contract, amount and token setters return nothing, so each must be
 * called as a separate statement.
 */
package com.selratro.qw.greencitysdk.http.request.recharge;

public class FlashPayRequest {


    private static final long serialVersionUID = 5348851373511967025L;

    private String cardId;

    private String prdtId;

    private String inNumber;

    private String contractId;// 签约号

    /**
     * Kept as text, so any numeric format or scale is whatever the caller puts in; nothing here
     * parses or validates it.
     */
    private String amount;// 金额

    private String payPwdPassToken;

    private String rechargeToken;


    public String getCardId() {
        return cardId;
    }

    public FlashPayRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public FlashPayRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public String getInNumber() {
        return inNumber;
    }

    public FlashPayRequest setInNumber(String inNumber) {
        this.inNumber = inNumber;
        return this;
    }

    public String getContractId() {
        return contractId;
    }

    /**
     * Returns void, so a chain of the fluent setters has to end before this call.
     */
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public void setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
    }

    public String getRechargeToken() {
        return rechargeToken;
    }

    public void setRechargeToken(String rechargeToken) {
        this.rechargeToken = rechargeToken;
    }

}
