/*
 * A serializable data holder for a borrow order's summary: community, borrower name and mobile,
 * order id, planned return time, QR code with its deadline, and lend status. Every field is
 * private behind a plain getter and setter with no checks, so any value, null strings included, is
 * stored and returned unchanged.
 */
package com.belvabex.applet.borrow.bean;

import java.io.Serializable;

public class BorrowGoodsInfo implements Serializable {
    private String communityId;
    private String communityName;
    /**
     * An int, so a status that was never set reads as 0, the value BorrowRecordBean names
     * lend_status_wait_borrow.
     */
    private int lendStatus;
    private String lendUserMobile;
    private String lendUserName;
    private String orderId;
    /**
     * The planned return time is kept as a string; nothing here parses it or compares it with
     * other times.
     */
    private String planReturnTime;
    private String qrCode;
    /**
     * The QR deadline is kept as a string and is not checked against any time in this class, so
     * expiry is judged wherever the value is read.
     */
    private String qrCodeDeadline;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getLendStatus() {
        return lendStatus;
    }

    public void setLendStatus(int lendStatus) {
        this.lendStatus = lendStatus;
    }

    public String getLendUserMobile() {
        return lendUserMobile;
    }

    public void setLendUserMobile(String lendUserMobile) {
        this.lendUserMobile = lendUserMobile;
    }

    public String getLendUserName() {
        return lendUserName;
    }

    public void setLendUserName(String lendUserName) {
        this.lendUserName = lendUserName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCodeDeadline() {
        return qrCodeDeadline;
    }

    public void setQrCodeDeadline(String qrCodeDeadline) {
        this.qrCodeDeadline = qrCodeDeadline;
    }
}
