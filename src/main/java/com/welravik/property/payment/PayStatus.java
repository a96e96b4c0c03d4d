/*
 * Payment status codes, held and compared as strings, not numbers.
 */
package com.welravik.property.payment;

public class PayStatus {
    /**
     * 0：支付失败
     */
    public static final String FAIL = "0";
    /**
     * 1：支付成功
     */
    public static final String SUCCESS = "1";
    /**
     * 2：待确认
     */
    public static final String UNCONFIRMED = "2";
}
