/*
 * Carries the decoration id that the deposit-return confirmation sends; it has one field with a
 * plain getter and setter.
 */
package com.hx.communityforhkyn.model.body;

/**
 * 确认退装修保证金请求体（decoration/returnDeposit）。
 */
public class ReturnDepositBody {
    /**
     * 装修ID
     */
    private String decorationId;

    public String getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }
}
