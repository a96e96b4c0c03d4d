/*
 * Carries a parking order between the app and a JSON service through Gson, with no logic beyond
 * getters and setters. Most fields name their JSON key with a @SerializedName equal to the field
 * name. orderDate, invoiceInfo, remark, orderTime, the red packet fields and cardId have no
 * annotation, so Gson uses the field name for them. The money fields orderMoney and
 * orderMoneyTotal are primitive doubles that default to 0 when a key is missing. Price, discount
 * and red packet amounts stay as text for callers to parse.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable also lets instances go through Java serialization, which needs the nested
 * LifeOrderInvoice to be serializable as well.
 */
public class OrderParkInfo implements Serializable {

    /**
     * The annotation fixes the key, so renaming this field keeps the JSON unchanged. Renaming an
     * unannotated field such as orderDate changes its key.
     */
    @SerializedName("userName")
    private String userName;

    private String orderDate;
    private LifeOrderInvoice invoiceInfo;

    /**
     * The accessor is named orderRemark but reads the field remark, so the JSON key is "remark",
     * not "orderRemark".
     */
    public String getOrderRemark() {
        return remark;
    }

    public void setOrderRemark(String orderRemark) {
        this.remark = orderRemark;
    }

    private String remark; //备注

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    /**
     * The amount is held as text and nothing here parses it, so callers decide how an empty or
     * malformed value is handled.
     */
    private String redPacketMoney;// 	红包金额
    private String redPacketId;// 	红包Id

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }


    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    private String orderTime;
    @SerializedName("suitType")
    private int suitType;

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * A missing key leaves 0, which cannot be told apart from a real zero. orderMoneyTotal and
     * orderMoneyDiscount are stored separately and are not derived from this value.
     */
    @SerializedName("orderMoney")
    private double orderMoney;

    public List<String> getRoomNumIdList() {
        return roomNumIdList;
    }

    public void setRoomNumIdList(List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    /**
     * The getters return the held list itself, so a caller's edits change this order. A list
     * missing from the JSON stays null.
     */
    @SerializedName("carLicenceList")
    private List<String> carLicenceList; //车辆列表

    @SerializedName("roomNumIdList")
    private List<String> roomNumIdList;

    /**
     * Kept apart from roomNumIdList; setting one does not update the other.
     */
    @SerializedName("roomNumId")
    private String roomNumId;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCarParkSuitId() {
        return carParkSuitId;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(double orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @SerializedName("carParkSuitId")
    private String carParkSuitId;


    /**
     * 购买数量
     */
    @SerializedName("purchaseCount")
    private int purchaseCount;

    /**
     * payCategory and moneyType are plain ints whose codes are not checked here; both read as 0
     * when absent.
     */
    @SerializedName("payCategory")
    private int payCategory;//支付类型

    @SerializedName("moneyType")
    private int moneyType;

    @SerializedName("addressId")
    private String addressId;
    @SerializedName("userAddress")
    private String userAddress;

    @SerializedName("orderMoneyTotal")
    private double orderMoneyTotal;

    /**
     * price is text while orderMoney and orderMoneyTotal are doubles, and this class never
     * converts between them.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("userPhone")
    private String userPhone;
    @SerializedName("subCommunityId")
    private String subCommunityId;
    @SerializedName("endTime")
    private String endTime; //结束时间

    @SerializedName("startTime")
    private String startTime;
    @SerializedName("orderMoneyDiscount")
    private String orderMoneyDiscount;
    @SerializedName("discountNum")
    private String discountNum;
    /**
     * 卡id
     */
    private String cardId;
}
