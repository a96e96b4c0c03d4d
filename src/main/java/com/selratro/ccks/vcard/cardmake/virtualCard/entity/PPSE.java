/*
 * Holds an aid and a Dgis; Card stores one in its ppse field, and neither value is checked when
 * set.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class PPSE {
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
