/*
 * Holds the payment outcome as a string rather than a boolean, so callers compare text.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 支付状态（pay/getPayStatus/{payBusiness}）.
 */
public class PayStatusDto {
    /**
     * 支付是否成功
     */
    private String success;

    public String getSuccess() {
        return success;
    }
}
