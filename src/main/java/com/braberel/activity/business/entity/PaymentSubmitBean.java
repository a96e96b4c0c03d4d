/*
 * Holds the fields of one bill payment submission as a plain mutable holder, with every amount
 * kept as a String, so no parsing or arithmetic happens here. The constructor fills the bill ids,
 * community, amounts, pay category, money type, invoice and discount. It also reads the house id
 * from PreferenceUtils.getRoomId() at that moment instead of taking it as an argument. The red
 * packet fields are not touched by the constructor and stay null until their setters are called.
 */
package com.braberel.activity.business.entity;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.List;

public class PaymentSubmitBean {
    private String communityId;
    private String houseId;
    private String orderMoney;
    private String orderMoneyTotal;
    private String payCategory;
    private String moneyType;

    /**
     * 账单id列表
     */
    private List<String> billIdList;
    /**
     * 发票信息
     */
    private LifeOrderInvoice invoiceInfo;
    /**
     * 总折扣金额
     */
    private String orderMoneyDiscount;

    /**
     * Optional red packet id and amount; both stay null unless the setters below are used after
     * construction.
     */
    private String redPacketId;
    private String redPacketMoney;

    /**
     * Arguments start with billIdList, not in field order, so callers must follow this signature.
     * houseId is the one value not passed in: it is the room id stored in preferences when the
     * bean is built, and a later setHouseId replaces it.
     */
    public PaymentSubmitBean(List<String> billIdList, String communityId, String orderMoney, String orderMoneyTotal, String payCategory, String moneyType, LifeOrderInvoice invoiceInfo, String orderMoneyDiscount) {
        this.billIdList = billIdList;
        this.communityId = communityId;
        this.orderMoney = orderMoney;
        this.orderMoneyTotal = orderMoneyTotal;
        this.payCategory = payCategory;
        this.moneyType = moneyType;
        this.invoiceInfo = invoiceInfo;
        this.orderMoneyDiscount = orderMoneyDiscount;
        this.houseId = PreferenceUtils.getRoomId();
    }

    public List<String> getBillIdList() {
        return billIdList;
    }

    public void setBillIdList(List<String> billIdList) {
        this.billIdList = billIdList;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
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

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public String getHouseId() {
        return houseId;
    }

    /**
     * Overrides the room id captured from preferences in the constructor.
     */
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }
}
