/*
 * Mutable bean collecting card data in several forms: a parsed CardDocInfo, a SecrekeyInfo, a
 * DgiEntity list and a map from string keys to raw bytes, plus mode, path, card number and an
 * amount.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;
import java.util.Map;

public class VcmakerInfo {
    private CardDocInfo cardDocInfo;
    private String mode;
    /**
     * Held by reference; it and dgiMap are separate fields and nothing keeps them in step.
     */
    private List<DgiEntity> dgiList;

    /**
     * Declared ahead of its field, which Java allows; the value is 0 until setTradeAmt runs.
     */
    public int getTradeAmt() {
        return tradeAmt;
    }

    private int tradeAmt;
    private String cardPath;
    private String cardNo;
    private SecrekeyInfo secrekeyInfo;
    /**
     * The map and its byte arrays are both kept as given, so changing either after setDgiMap
     * changes what getDgiMap returns.
     */
    private Map<String, byte[]> dgiMap;

    public void setCardDocInfo(CardDocInfo cardDocInfo) {
        this.cardDocInfo = cardDocInfo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    public void setDgiList(List<DgiEntity> dgiList) {
        this.dgiList = dgiList;
    }

    public void setDgiMap(Map<String, byte[]> dgiMap) {
        this.dgiMap = dgiMap;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSecrekeyInfo(SecrekeyInfo secrekeyInfo) {
        this.secrekeyInfo = secrekeyInfo;
    }

    public void setTradeAmt(int tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public List<DgiEntity> getDgiList() {
        return dgiList;
    }

    public CardDocInfo getCardDocInfo() {
        return cardDocInfo;
    }

    public String getMode() {
        return mode;
    }

    public String getCardPath() {
        return cardPath;
    }

    public String getCardNo() {
        return cardNo;
    }

    public SecrekeyInfo getSecrekeyInfo() {
        return secrekeyInfo;
    }

    public Map<String, byte[]> getDgiMap() {
        return dgiMap;
    }
}
