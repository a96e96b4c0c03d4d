/*
 * Describes one red packet, built by hand in buildBean from an org.json JSONObject rather than by
 * Gson. buildBean reads ten keys through JSONHelper.getString, and several land in fields with
 * other names: exchange goes to minMoney, community to communityName, redPacketType to type and
 * redPacketTypeName to typeName. Both validDate and toDate land in toDate. Fields buildBean never
 * reads, such as the store, shop and sub fields, showStatus, productIds and the isChecked flag,
 * change only through their setters.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPacketInfo implements Serializable {


    /**
     * 未使用
     */
    public final static int RED_PACKET_UNUSE = 0;
    /**
     * 每日一签红包
     */
    public final static int RED_PACKET_CURRENT_USE = 100;
    /**
     * 已使用
     */
    public final static int RED_PACKET_USEED = 1;

    /**
     * 已过期
     */
    public final static int RED_PACKET_OVER = 2;

    /**
     * Fixed so serialized copies stay readable across builds while the class changes compatibly;
     * getSerialVersionUID returns this same constant.
     */
    private static final long serialVersionUID = 4063161140460992637L;

    /**
     * 红包最小使用金额
     */
    private String minMoney;
    /**
     * 红包金额
     */
    private String money;
    /**
     * 社区
     */
    private String communityName;
    /**
     * 红包有效开始时间
     */
    private String fromDate;
    /**
     * 红包有效结束时间
     */
    private String toDate;

    private String serviceName;
    private String typeName;

    private String subType;
    private int showStatus;
    /**
     * Starts false and is not touched by buildBean, so it changes only through setChecked.
     */
    private boolean isChecked = false;
    private String redPacketId;
    private String type;
    private String storeId;
    private String storeName;
    private String shopId;
    private String shopName;
    private String subName;
    private String subRelationId;
    private ArrayList<String> productIds;

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public void setSubRelationId(String subRelationId) {
        this.subRelationId = subRelationId;
    }


    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Order matters: validDate is stored into toDate first, and the toDate key then overwrites it
     * only when its text is non-empty, so validDate acts as the fallback end date. For example,
     * validDate "A" with toDate "" leaves getToDate returning "A", while toDate "B" makes it "B".
     * Every other key is stored unconditionally.
     */
    public static MyRedPacketInfo buildBean(JSONObject json) throws JSONException {
        MyRedPacketInfo redPacketInfo = new MyRedPacketInfo();
        redPacketInfo.setExchange(JSONHelper.getString(json, "exchange"));
        redPacketInfo.setRedPacketId(JSONHelper.getString(json, "redPacketId"));
        redPacketInfo.setRedPacketTypeName(JSONHelper.getString(json, "redPacketTypeName"));
        redPacketInfo.setValidDate(JSONHelper.getString(json, "validDate"));
        redPacketInfo.setMoney(JSONHelper.getString(json, "money"));
        redPacketInfo.setCommunity(JSONHelper.getString(json, "community"));
        redPacketInfo.setRedPacketType(JSONHelper.getString(json, "redPacketType"));
        redPacketInfo.setServiceName(JSONHelper.getString(json, "serviceName"));
        redPacketInfo.setFromDate(JSONHelper.getString(json,"fromDate"));
        String toDate = JSONHelper.getString(json,"toDate");
        if (toDate.length() > 0) {
            redPacketInfo.setToDate(toDate);
        }
        return redPacketInfo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRedPacketType() {
        return type;
    }

    public void setRedPacketType(String redPacketType) {
        this.type = redPacketType;
    }

    public String getCommunity() {
        return communityName;
    }

    public void setCommunity(String community) {
        this.communityName = community;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getRedPacketTypeName() {
        return typeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.typeName = redPacketTypeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    /**
     * Backed by minMoney, so the value read from the exchange key and the minMoney field are one
     * and the same.
     */
    public String getExchange() {
        return minMoney;
    }

    public void setExchange(String exchange) {
        this.minMoney = exchange;
    }

    /**
     * 获取有效期截至日期
     */
    public String getValidDate() {
        // Shares toDate with getToDate, so it reflects whichever of setValidDate or setToDate
        // wrote last.
        return toDate;
    }

    /**
     * 设置有效期
     */
    public void setValidDate(String validDate) {
        // Overwrites toDate, so a later setToDate replaces this value and vice versa.
        this.toDate = validDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
