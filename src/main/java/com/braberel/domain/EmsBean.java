package com.braberel.domain;

import java.io.Serializable;

/**
 * An express company the server guesses from a tracking number: its name and code.
 */
public class EmsBean implements Serializable {
    private String expFirm;
    private String expCode;

    public String getExpFirm() {
        return expFirm;
    }

    public void setExpFirm(String expFirm) {
        this.expFirm = expFirm;
    }

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

}
