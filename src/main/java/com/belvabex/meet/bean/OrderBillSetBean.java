/*
 * Holds the invoice setting for an order: openBillType, plus a company name and an id for the
 * ordinary and the special invoice.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

public class OrderBillSetBean implements Serializable {
    /**
     * 发票类型
     */
    public static final String BillTypeComment = "1";
    public static final String BillTypeSpecial = "2";
    public static final String BillTypeAll = "3";
    public static final String BillTypeNull = "0";
    // openBillType: 0:不开发票    1:只有普通    2:只有专用    3:普通与专用都要

    private String openBillType;
    private String commentBillCompanyName;
    private String specialBillCompanyName;

    /**
     * These ids pair with the names above. With openBillType "3" both pairs apply, and with "1" or
     * "2" only one does.
     */
    private String commentBillCompanyId;
    private String specialBillCompanyId;

    public String getOpenBillType() {
        return openBillType;
    }

    public void setOpenBillType(String openBillType) {
        this.openBillType = openBillType;
    }

    public String getCommentBillCompanyName() {
        return commentBillCompanyName;
    }

    public void setCommentBillCompanyName(String commentBillCompanyName) {
        this.commentBillCompanyName = commentBillCompanyName;
    }

    public String getSpecialBillCompanyName() {
        return specialBillCompanyName;
    }

    public void setSpecialBillCompanyName(String specialBillCompanyName) {
        this.specialBillCompanyName = specialBillCompanyName;
    }

    public String getCommentBillCompanyId() {
        return commentBillCompanyId;
    }

    public void setCommentBillCompanyId(String commentBillCompanyId) {
        this.commentBillCompanyId = commentBillCompanyId;
    }

    public String getSpecialBillCompanyId() {
        return specialBillCompanyId;
    }

    public void setSpecialBillCompanyId(String specialBillCompanyId) {
        this.specialBillCompanyId = specialBillCompanyId;
    }
}
