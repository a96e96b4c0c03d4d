package com.selratro.virtualcard;

/**
 * Outcome of a trade-sign step: the MAC the user SE computed for the trade.
 */
public class MacResult extends Result {

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
