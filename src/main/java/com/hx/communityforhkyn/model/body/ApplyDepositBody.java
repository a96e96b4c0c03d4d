/*
 * Plain bean with a getter and setter pair for each of its two values; the amount is a String, so
 * its number format is up to the caller.
 */
package com.hx.communityforhkyn.model.body;

/**
 * 申请退装修保证金请求体（decoration/applyDeposit）。
 */
public class ApplyDepositBody {
    /**
     * 申请金额
     */
    private String amount;
    /**
     * 装修ID
     */
    private String decorationId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }
}
