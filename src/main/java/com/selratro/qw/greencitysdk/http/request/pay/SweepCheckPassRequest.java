/*
 * Holds one amount, kept as a String so text such as "10.00" is stored exactly as given, without
 * parsing or rounding.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class SweepCheckPassRequest {
    private static final long serialVersionUID = 2399957423952541928L;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public SweepCheckPassRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
