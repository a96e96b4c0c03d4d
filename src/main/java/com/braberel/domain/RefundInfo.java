/*
 * Serializable holder of an order's refund, with three String fields that are null until set.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Refund of an order: its number, the amount actually refunded and its status ("3": refused).
 */
public class RefundInfo implements Serializable {
    private String refundNumber;
    private String moneyReal;
    /**
     * Compared as text: a check for the refused state should use "3".equals(status), which also
     * copes with a null status.
     */
    private String status;

    public String getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(String refundNumber) {
        this.refundNumber = refundNumber;
    }

    public String getMoneyReal() {
        return moneyReal;
    }

    public void setMoneyReal(String moneyReal) {
        this.moneyReal = moneyReal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
