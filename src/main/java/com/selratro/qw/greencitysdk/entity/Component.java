/*
 * Holds one product charged in a bill entry, with every value kept as a string that callers must
 * parse themselves.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 账单明细中的一个扣款产品
 */
public class Component implements Serializable {
    private static final long serialVersionUID = 968196408185819179L;

    private String prdtTitle;// 产品名称
    /**
     * Counted in fen, so "1250" means 12.50; a null or non-numeric value breaks any numeric parse.
     */
    private String transAmount;// 交易金额（分）
    private String sttlUnit;// 结算单位

    public String getPrdtTitle() {
        return prdtTitle;
    }

    public void setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getSttlUnit() {
        return sttlUnit;
    }

    public void setSttlUnit(String sttlUnit) {
        this.sttlUnit = sttlUnit;
    }
}
