/*
 * Carries the values for placing one order as a plain serializable bean: merchant id, remark,
 * payment category, amounts kept as strings, invoice and house details, the chosen place, schedule
 * ids and extra service ids. Each getter and setter only reads or writes its field, with no checks
 * or derived values, so whoever fills the bean decides what is valid.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品生成 服务订单用
 * scheduleIdList	服务时间项id
 */

public class ProductWorkOrderBean implements Serializable {
    private String orderProcess;
    private String remark;// 备注字段
    private String busId;// 商家id
    /**
     * An instance that is never given a category reports 0.
     */
    private int payCategory = 0; // 0:在线支付 1:线下支付
    private String subCommunityId;
    /**
     * Amounts stay as text and are neither parsed nor checked against each other here.
     * orderMoneyDiscount, by contrast, is an int and cannot hold a fractional value.
     */
    private String orderMoney;
    private String orderMoneyTotal;
    private String invoiceName;
    private int moneyType;
    private String houseName;
    private int orderMoneyDiscount;
    /**
     * Null until set; the getter hands back the stored list itself, so edits made by a caller
     * change this bean.
     */
    private List<String> scheduleIdList;
    private String placeId;
    private String placeName;
    /**
     * Integer ids, unlike the String ids of scheduleIdList; null until set.
     */
    private List<Integer> otherServiceIds;

    public String getOrderProcess() {
        return orderProcess;
    }

    public void setOrderProcess(String orderProcess) {
        this.orderProcess = orderProcess;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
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

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(int orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public List<String> getScheduleIdList() {
        return scheduleIdList;
    }

    /**
     * Stores the list reference without copying it, so later changes to the caller's list appear
     * here too.
     */
    public void setScheduleIdList(List<String> scheduleIdList) {
        this.scheduleIdList = scheduleIdList;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public List<Integer> getOtherServiceIds() {
        return otherServiceIds;
    }

    public void setOtherServiceIds(List<Integer> otherServiceIds) {
        this.otherServiceIds = otherServiceIds;
    }
}
