/*
 * Wraps a DgiEntity list held by reference; null until setDgi is called.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;

public class Dgis {
    private List<DgiEntity> dgi;

    public List<DgiEntity> getDgi() {
        return dgi;
    }

    public void setDgi(List<DgiEntity> dgi) {
        this.dgi = dgi;
    }
}
