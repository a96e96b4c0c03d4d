/*
 * Serializable data holder for one venue reservation order: buyer and owner ids, enterprise, venue
 * details, money amounts, payment, invoice and refund data, schedule items and status. Nearly
 * every member is a plain getter/setter pair, but a few getters derive display text. getPhoneNum
 * masks an 11-character mobile number, getRemark falls back to a localized placeholder, and
 * getStatusString turns the status code into a localized label. getOrderTime and setOrderTime
 * share the referTime field with getReferTime and setReferTime. The lookups in getRemark and
 * getStatusString need the application context from AppUtils to be set.
 */
package com.belvabex.meet.bean;

import android.text.TextUtils;

import com.braberel.R;
import com.braberel.domain.PublicTransferInfo;
import com.belvabex.common.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each field's runtime value must itself
 * be serializable for writing the bean to succeed.
 */
public class ReservationPlaceBean implements Serializable {

    private String userId;
    private String adminId;  //业主
    private String enterpriseId;   //企业ID
    private String enterpriseName;   //企业名称
    private String houseName;   //地址
    private String address;   //地址

    private String isPay;//是否付款
    private String isInvoice;//是否开发票

    /* 是否可以取消订单 */
    private boolean cancelBook;
    /* 会场过期 时间 */
    private String referTime;
    /* 商家会场电话 */
    private String storePhone;
    /* 当前会场状态 如：1：待付款  2：已完成  3：已关闭 */
    private String status;
    /* 会场 id */
    private String placeId;
    /* 会场 封面 */
    private String placeCover;
    /* 会场 设备 */
    private String placeEquip;
    /* 会场 内容 */
    private String placeServerContent;
    /* 总价 */
    private double total;
    /* 原价 */
    private String orderMoney;
    /* 优惠价 */
    private String orderMoneyDiscount;
    /* 红包抵扣 */
    private String orderMoneyReal;
    /* 开发票状态 */
    private String invoiceStatus;
    /* 订单给的总价 */
    private double orderMoneyTotal;
    /**
     * An int, so it reads as 0 until set.
     */
    private int discountNum;
    /* 子项名称 */
    private String subName;
    /* 子项id */
    private String subId;

    /**
     * 子支付类型
     */
    private String subPayType;

    /* 会场订单 id */
    private String orderId;
    /* 会场订单 编号 */
    private String serialNumber;

    /* 是否可售后 */
    private int aftersaleStatus;

    /*开发票是 回显名字*/
    private String invoiceName;
    /*开发票是 回显号码*/
    private String invoiceNumber;
    /*发票资料*/
    private String invoiceMaterial;
    /*选择支付方式*/
    private List<Integer> payType;
    /*时间戳*/
    private String strPayTime;
    /*会场明细*/
    private List<MeetSessionItemBean> scheduleList;
    /*计费规则*/
    private String moneyType;
    /*支付对象*/
    private String payCategory;
    /*退款金额*/
    private String refundAmount ;
    /*发票类型*/
    private String invoiceType;
    /*redPacketId*/
    private String redPacketId;
    /*订单备注*/
    private String remark;
    /**
     * The invoice record id for this order, kept apart from the invoice name, number and material
     * fields.
     */
    private String orderInvoiceId;
    // 公物转移信息
    private PublicTransferInfo publicTransfer;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public boolean isCancelBook() {
        return cancelBook;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public void setOrderInvoiceId(String orderInvoiceId) {
        this.orderInvoiceId = orderInvoiceId;
    }

    public void setCancelBook(boolean cancelBook) {
        this.cancelBook = cancelBook;
    }

    public int getAftersaleStatus() {
        return aftersaleStatus;
    }

    public void setAftersaleStatus(int aftersaleStatus) {
        this.aftersaleStatus = aftersaleStatus;
    }

    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }

    public void setPublicTransfer(PublicTransferInfo publicTransfer) {
        this.publicTransfer = publicTransfer;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(String payCategory) {
        this.payCategory = payCategory;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<MeetSessionItemBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<MeetSessionItemBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    /**
     * Kept as a double, while orderMoney, orderMoneyDiscount and orderMoneyReal are strings, so
     * mixing them in arithmetic needs parsing first.
     */
    public double getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(double orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    /**
     * Reads the same field as getOrderTime.
     */
    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getPlaceCover() {
        return placeCover;
    }

    public void setPlaceCover(String placeCover) {
        this.placeCover = placeCover;
    }

    public String getPlaceEquip() {
        return placeEquip;
    }

    public void setPlaceEquip(String placeEquip) {
        this.placeEquip = placeEquip;
    }

    public String getPlaceServerContent() {
        return placeServerContent;
    }

    public void setPlaceServerContent(String placeServerContent) {
        this.placeServerContent = placeServerContent;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Returns the stored list reference, so it is null until setPayType is called and callers
     * share it.
     */
    public List<Integer> getPayType() {
        return payType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
    }

    public String getStrPayTime() {
        return strPayTime;
    }

    public void setStrPayTime(String strPayTime) {
        this.strPayTime = strPayTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    /**
     * Raw stored value; getPhoneNum gives the masked form for display.
     */
    public String getMobileNum() {
        return mobileNum;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    /**
     * Masks the middle of the number for display and leaves the stored value unchanged.
     */
    public String getPhoneNum(){
        if(mobileNum.length() == 11 ){
            // Keeps characters 0 to 2 and 7 to 10 and puts four asterisks over 3 to 6, so
            // "13812345678" becomes "138****5678".
            return mobileNum.substring(0,3)+"****"+mobileNum.substring(7,11);
        }else {
            // Any other length is returned unmasked, e.g. a 10-character value comes back as
            // stored.
            return mobileNum;
        }
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    /**
     * Declared after the methods but read by both getMobileNum and getPhoneNum.
     */
    private String mobileNum;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns referTime, so order time and the expiry time read by getReferTime are a single
     * value.
     */
    public String getOrderTime() {
        return referTime;
    }

    /**
     * Overwrites referTime, replacing anything set by setReferTime, and the reverse holds too.
     */
    public void setOrderTime(String orderTime) {
        this.referTime = orderTime;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRemark() {
        // TextUtils.isEmpty is true for both null and "", so both get the placeholder text.
        if (TextUtils.isEmpty(remark)){
            // Resolves the string through the context AppUtils holds, so the text follows that
            // context's resources and language.
            return AppUtils.getAppContext().getString(R.string.not_have);
        }
        // Non-empty remarks are returned as stored, untrimmed.
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        // Never returns null, so callers can switch on or compare the result directly.
        return status == null ? "" : status;
    }

    public String getStatusString(){
        // -1 means no known code; the second switch maps it to "".
        int pos = -1;
        // Switches on getStatus(), so a null status maps to "" and gives the empty label.
        switch (getStatus()) {
            case "1":
                //"待支付"
                pos = 0 ;
                break;
            case "3":
            // Codes "3" and "5" both fall through to the closed label.
            case "5":
                //已关闭
                pos = 2 ;
                break;
            case "2":
                //已完成
                pos = 1 ;
                break;
            // Uses slot 4, not 3, so it reaches its own case in the second switch.
            case "4":
                //待接单
                pos = 4 ;
                break;
        }
       // Maps the slot to a string resource; unknown codes such as "6" stay at -1 and fall into
       // default.
       switch (pos){
            case 0:
                return AppUtils.getAppContext().getString(R.string.need_pay);
            case 1:
                return AppUtils.getAppContext().getString(R.string.has_completed);
            case 2:
                return AppUtils.getAppContext().getString(R.string.has_closed);
            case -1:
            default:
                return "";
            // Still reachable after default, since a Java switch jumps straight to the matching
            // label whatever order the cases are in.
            case 4:
                return AppUtils.getAppContext().getString(R.string.order_status_wait_accept);
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

}
