/*
 * Pairs an aid with a Dgis; Card keeps one as ep, and both fields stay null until set.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class EP {
    private String aid;
    private Dgis dgis;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public Dgis getDgis() {
        return dgis;
    }

    public void setDgis(Dgis dgis) {
        this.dgis = dgis;
    }
}
