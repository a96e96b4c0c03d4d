/*
 * Plain mutable record of one application's settings, with every value held as a String and no
 * parsing, validation or default other than null; CardDocInfo keeps a list of these next to one
 * CardLevelInfo.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

public class CardAppInfo {
    /**
     * CardSecrekey repeats these nine fields in the same order, so values copied between the two
     * line up name for name.
     */
    private String aid;
    private String stdType;
    private String asn;
    private String cityNo;
    /**
     * Dates, limits and balance are stored as the text given, so their format and units are
     * whatever the producer wrote; a caller that compares them has to parse them first.
     */
    private String startDt;
    private String effEctDt;
    private String hightConsumLmt;
    private String hightRechLmt;
    private String maxBalance;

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
}
