/*
 * Mutable bean holding the nine application fields also found in CardAppInfo plus five further
 * text values, dpk through signk1; SecrekeyInfo keeps a list of these, and no accessor parses,
 * checks or copies anything.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class CardSecrekey {
    /**
     * Same names and order as CardAppInfo, but the two classes share no supertype, so code moving
     * data between them has to copy each field by hand.
     */
    private String aid;
    private String stdType;
    private String asn;
    private String cityNo;
    /**
     * Dates, limits and balance are text, so an empty string and null are distinct states, and
     * neither is rejected.
     */
    private String startDt;
    private String effEctDt;
    private String hightConsumLmt;
    private String hightRechLmt;
    private String maxBalance;
    /**
     * These five values are held as plain strings with no length or format check here, so any
     * encoding or length rule must be enforced by whoever sets them.
     */
    private String dpk;
    private String dlk;
    private String dtk;
    private String enck1;
    private String signk1;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getStdType() {
        return stdType;
    }

    public void setStdType(String stdType) {
        this.stdType = stdType;
    }

    public String getAsn() {
        return asn;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEffEctDt() {
        return effEctDt;
    }

    public void setEffEctDt(String effEctDt) {
        this.effEctDt = effEctDt;
    }

    public String getHightConsumLmt() {
        return hightConsumLmt;
    }

    public void setHightConsumLmt(String hightConsumLmt) {
        this.hightConsumLmt = hightConsumLmt;
    }

    public String getHightRechLmt() {
        return hightRechLmt;
    }

    public void setHightRechLmt(String hightRechLmt) {
        this.hightRechLmt = hightRechLmt;
    }

    public String getMaxBalance() {
        return maxBalance;
    }

    public void setMaxBalance(String maxBalance) {
        this.maxBalance = maxBalance;
    }

    public String getDpk() {
        return dpk;
    }

    public void setDpk(String dpk) {
        this.dpk = dpk;
    }

    public String getDlk() {
        return dlk;
    }

    public void setDlk(String dlk) {
        this.dlk = dlk;
    }

    public String getDtk() {
        return dtk;
    }

    public void setDtk(String dtk) {
        this.dtk = dtk;
    }

    public String getEnck1() {
        return enck1;
    }

    public void setEnck1(String enck1) {
        this.enck1 = enck1;
    }

    public String getSignk1() {
        return signk1;
    }

    public void setSignk1(String signk1) {
        this.signk1 = signk1;
    }
}
