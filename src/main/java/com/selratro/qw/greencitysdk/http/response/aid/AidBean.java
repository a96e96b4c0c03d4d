/*
 * Serializable pair of strings holding an aid and its stdType, with setters that return this so
 * both can be set in one chained expression.
 */
package com.selratro.qw.greencitysdk.http.response.aid;

import java.io.Serializable;

public class AidBean implements Serializable {

    private static final long serialVersionUID = 5256329684237709552L;

    private String aid;

    private String stdType;

    public String getAid() {
        return aid;
    }

    public AidBean setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public String getStdType() {
        return stdType;
    }

    public AidBean setStdType(String stdType) {
        this.stdType = stdType;
        return this;
    }
}
