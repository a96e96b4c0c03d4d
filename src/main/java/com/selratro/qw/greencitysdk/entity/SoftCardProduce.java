/*
 * Holds one product charged in a soft card transaction, giving its title, quantity, amount,
 * settlement unit and display unit as unparsed strings.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 软卡交易中的一个扣款产品
 */
public class SoftCardProduce implements Serializable {
    /**
     * Fixes the serialized form; changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 2080241222855773941L;

    private String prdtTitle;// 产品名称
    private String transNum;// 交易数量（分）
    /**
     * In fen, so "350" stands for 3.50; a null or non-numeric value breaks any numeric parse.
     */
    private String transAmount;// 交易金额（分）
    private String sttlUnit;// 结算单位，"3" 时同时显示金额
    private String unit;// 单位

    public String getPrdtTitle() {
        return prdtTitle;
    }

    public void setPrdtTitle(String prdtTitle) {
        this.prdtTitle = prdtTitle;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
