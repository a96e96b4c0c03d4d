/*
 * Wraps a single fee-scale string with a getter and a setter.
 */
package com.belvabex.common.entity;

public class FeeScaleBean {
    String feeScale;

    public String getFeeScale() {
        return feeScale;
    }

    public void setFeeScale(String feeScale) {
        this.feeScale = feeScale;
    }
}
