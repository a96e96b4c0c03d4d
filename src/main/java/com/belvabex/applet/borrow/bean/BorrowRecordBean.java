/*
 * A serializable record of one borrowing order. It holds the status codes and the current status,
 * a timeout flag and text, lent and returned counts, borrower details, times as strings, and the
 * list of goods in the order. Each field sits after its getter and setter, with the field's
 * meaning in the comment above it. Accessors store and return values as given, with no checks
 * between related fields such as counts or status.
 */
package com.belvabex.applet.borrow.bean;

import java.io.Serializable;
import java.util.List;

public class BorrowRecordBean implements Serializable {

    /**
     * lendStatus
     */
    public static final int lend_status_wait_borrow = 0;
    /**
     * The status that BorrowGoodsAdapter tests for, to show how many items of a row are still
     * unreturned.
     */
    public static final int lend_status_wait_reciever = 1;
    public static final int lend_status_has_reciever = 2;
    /**
     * The cancel code 3 is defined here even though the lendStatus field comment lists only 0 to
     * 2.
     */
    public static final int lend_status_has_cancel = 3;
    /**
     * With a fixed UID, a change to the class that leaves the serialized fields compatible does
     * not make old serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String getQrCodeDeadline() {
        return qrCodeDeadline;
    }

    public void setQrCodeDeadline(String qrCodeDeadline) {
        this.qrCodeDeadline = qrCodeDeadline;
    }

    /**
     * 二维码到期时间
     */
    private String qrCodeDeadline;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * 出借单号二维码图片
     */
    private String qrCode;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * 小区id
     */

    private String communityId;

    /**
     * Returns the raw 0 or 1 flag; the class has no separate boolean form.
     */
    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    //是否超时  0 没超时  1  超时
    private int isTimeOut;


    /**
     * lendNum and returnNum are set on their own, so nothing here keeps returnNum at or below
     * lendNum.
     */
    public int getLendNum() {
        return lendNum;
    }

    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }

    /**
     * 出借的数量
     */
    private int lendNum;

    public String getLendOutOperator() {
        return lendOutOperator;
    }

    public void setLendOutOperator(String lendOutOperator) {
        this.lendOutOperator = lendOutOperator;
    }

    /**
     * 出借人的名字
     */
    private String lendOutOperator;

    public String getLendOutTime() {
        return lendOutTime;
    }

    public void setLendOutTime(String lendOutTime) {
        this.lendOutTime = lendOutTime;
    }

    public int getLendStatus() {
        return lendStatus;
    }

    /**
     * 出借时间
     */
    private String lendOutTime;

    public void setLendStatus(int lendStatus) {
        this.lendStatus = lendStatus;
    }

    /**
     * // 0 预定  1 借状态  2  已还   其他状态不现实
     */
    private int lendStatus;

    public int getLendType() {
        return lendType;
    }

    public void setLendType(int lendType) {
        this.lendType = lendType;
    }

    /**
     * 物品类型
     */
    private int lendType;

    public String getLendUserCompany() {
        return lendUserCompany;
    }


    public void setLendUserCompany(String lendUserCompany) {
        this.lendUserCompany = lendUserCompany;
    }

    /**
     * 出借用户
     */
    private String lendUserCompany;

    public String getLendUserMobile() {
        return lendUserMobile;
    }

    public void setLendUserMobile(String lendUserMobile) {
        this.lendUserMobile = lendUserMobile;
    }

    /**
     * 出借人的电话
     */
    private String lendUserMobile;

    public String getLendUserName() {
        return lendUserName;
    }

    public void setLendUserName(String lendUserName) {
        this.lendUserName = lendUserName;
    }

    /***
     * 出借人名字
     */
    private String lendUserName;

    public String getLendUserRoomAddress() {
        return lendUserRoomAddress;
    }

    public void setLendUserRoomAddress(String lendUserRoomAddress) {
        this.lendUserRoomAddress = lendUserRoomAddress;
    }

    /**
     * 出借人的地址
     */
    private String lendUserRoomAddress;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 订单号
     **/
    private String orderId;

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }

    /**
     * 计划归还时间
     */
    private String planReturnTime;


    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    /**
     * 已还数量
     */
    private int returnNum;

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * 归还时间
     */
    private String returnTime;


    /**
     * Free text kept next to isTimeOut; setting one does not update the other.
     */
    public String getTimeOutString() {
        return timeOutString;
    }

    public void setTimeOutString(String timeOutString) {
        this.timeOutString = timeOutString;
    }

    private String timeOutString;

    /**
     * Returns the stored list itself, and the setter keeps the caller's list, so later changes on
     * either side are visible through this bean.
     */
    public List<ToolsBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<ToolsBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    /**
     * 订单物品
     **/
    private List<ToolsBean> orderGoodsList;

}
