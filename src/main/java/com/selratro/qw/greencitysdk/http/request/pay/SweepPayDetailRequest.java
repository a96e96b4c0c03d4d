/*
 * Holds only a merchant ID for a sweep payment detail query; the setter returns this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class SweepPayDetailRequest {


    private static final long serialVersionUID = -6544479346323698994L;
    private String merId;

    public String getMerId() {
        return merId;
    }

    public SweepPayDetailRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }
}
