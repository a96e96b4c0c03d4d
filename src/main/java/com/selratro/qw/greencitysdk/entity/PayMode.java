/*
 * Describes one way of paying for a recharge: its type, signing id, icon and the external product
 * it maps to, plus the amount paid, the amount received in exchange and their unit. Every field is
 * a plain string with no checks, so empty, null or malformed values reach the caller unchanged.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 充值支付方式
 */
public class PayMode implements Serializable {
    /**
     * Fixes the serialized form; changing it makes earlier serialized PayMode objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5475270654777870840L;

    private String type;// 支付方式类型
    private String contractId;// 签约id
    private String img;// 图标地址
    private String outPrdtName;// 支付产品名称
    private String outPrdtNo;// 支付产品编号
    /**
     * Kept as text like exchAmt, so comparing or summing the two requires parsing both first.
     */
    private String payAmt;// 支付数量
    private String exchAmt;// 兑换数量
    private String unit;// 单位

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOutPrdtName() {
        return outPrdtName;
    }

    public void setOutPrdtName(String outPrdtName) {
        this.outPrdtName = outPrdtName;
    }

    public String getOutPrdtNo() {
        return outPrdtNo;
    }

    public void setOutPrdtNo(String outPrdtNo) {
        this.outPrdtNo = outPrdtNo;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public String getExchAmt() {
        return exchAmt;
    }

    public void setExchAmt(String exchAmt) {
        this.exchAmt = exchAmt;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
