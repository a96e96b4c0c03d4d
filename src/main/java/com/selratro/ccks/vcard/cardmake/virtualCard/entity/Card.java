/*
 * Mutable holder for four application objects of the same aid-plus-Dgis shape and a quantity kept
 * as a String; getters return the stored references and setters replace them with no checks.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class Card {
    private EP ep;
    private EC ec;
    private PPSE ppse;
    private PSE pse;
    /**
     * Held as text, so any parsing into a number is up to the caller.
     */
    private String qty;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public EP getEp() {
        return ep;
    }

    public void setEp(EP ep) {
        this.ep = ep;
    }

    public EC getEc() {
        return ec;
    }

    public void setEc(EC ec) {
        this.ec = ec;
    }

    public PPSE getPpse() {
        return ppse;
    }

    public void setPpse(PPSE ppse) {
        this.ppse = ppse;
    }

    public PSE getPse() {
        return pse;
    }

    public void setPse(PSE pse) {
        this.pse = pse;
    }
}
