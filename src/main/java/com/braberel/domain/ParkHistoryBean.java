/*
 * Describes one parking order or application record received as JSON and mapped field by field
 * through Gson's SerializedName, with money kept as strings and status-like codes as ints. Two
 * groups of int constants name status and type values, though no method in this class compares
 * against them. Apart from plain accessors, the only logic is isShowBottomView, which reads
 * canRenew and applicationStatus to decide whether the bottom action area appears.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkHistoryBean implements Serializable {
    /**
     * Status codes 1 to 4; compare received int values against these names rather than hard-coding
     * the numbers. A code outside this range has no named constant.
     */
    public static final int Park_Status_Nomal = 1;
    public static final int Park_Status_Close = 2;
    // 已过期状态
    public static final int Park_Status_Past = 3;
    public static final int Park_Status_Cancel = 4;



    /**
     * A separate code set whose values 1 to 3 overlap the status codes numerically, so a value of
     * 1 alone does not say which set it belongs to; no field in this class is tied to these
     * constants.
     */
    public static final int Type_Park_Need_pay = 1;
    public static final int Type_Park_Commend = 2;
    public static final int Type_Park_Past_Close = 3;

    /**
     * Each SerializedName key equals its field name, so renaming a field keeps the JSON key. A key
     * missing from the JSON leaves the field at its Java default: 0 for ints, null for strings and
     * lists.
     */
    @SerializedName("addressId")
    private String addressId;
    /**
     * applicationStatus and canRenew are ints rather than booleans, so values other than 0 and 1
     * can arrive; isShowBottomView treats any value but 1 as unset.
     */
    @SerializedName("applicationStatus")
    private int applicationStatus;
    @SerializedName("canRenew")
    private int canRenew;
    @SerializedName("endTime")
    private String endTime;
    /**
     * A numeric id, unlike orderId and serialNumber, which stay as strings.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("intime")
    private String intime;
    @SerializedName("invoiceStatus")
    private int invoiceStatus;
    @SerializedName("invoiceType")
    private String invoiceType;
    /**
     * isInvoice and invoiceStatus are ints while invoiceType is a string; nothing here links the
     * three.
     */
    @SerializedName("isInvoice")
    private int isInvoice;
    @SerializedName("moneyType")
    private int moneyType;
    @SerializedName("orderId")
    private String orderId;
    /**
     * orderMoney, orderMoneyReal, orderMoneyTotal, purchasePrice and redPacketMoney are strings,
     * so arithmetic on them needs parsing first, and whatever number format the JSON uses is kept
     * as received.
     */
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    @SerializedName("orderMoneyTotal")
    private String orderMoneyTotal;
    /**
     * payCategory, rentType, suitType and moneyType are plain int codes with no constants in this
     * class describing their values.
     */
    @SerializedName("payCategory")
    private int payCategory;
    @SerializedName("purchaseCount")
    private int purchaseCount;
    @SerializedName("purchasePrice")
    private String purchasePrice;
    @SerializedName("redPacketId")
    private String redPacketId;
    @SerializedName("redPacketMoney")
    private String redPacketMoney;
    @SerializedName("remark")
    private String remark;
    @SerializedName("rentType")
    private int rentType;
    @SerializedName("roomNumName")
    private String roomNumName;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("status")
    private int status;
    @SerializedName("subName")
    private String subName;
    @SerializedName("suitType")
    private int suitType;
    @SerializedName("timeTag")
    private String timeTag;
    @SerializedName("userAddress")
    private String userAddress;

    /**
     * Read from a JSON array of strings; it stays null, not an empty list, when the key is absent.
     */
    @SerializedName("carLicenceList")
    private List<String> carLicenceList;

    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;
    @SerializedName("zoneName")
    private String zoneName;

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList of Integer from a JSON
     * number array and the accessors share that concrete type.
     */
    @SerializedName("payType")
    private ArrayList<Integer> payType;

    // 可续费或申请状态为1时显示底部按钮
    public boolean isShowBottomView() {
        // Either flag alone is enough: canRenew 1 with applicationStatus 0 gives true, canRenew 0
        // with applicationStatus 2 gives false, and a record parsed without either key has both at
        // 0 and gives false.
        return 1 == canRenew || 1 == applicationStatus;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getRoomNumName() {
        return roomNumName;
    }

    public void setRoomNumName(String roomNumName) {
        this.roomNumName = roomNumName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the raw int with no mapping to the Park_Status constants.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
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

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    /**
     * Like setPayType, keeps the caller's list rather than a copy, so changes made to it
     * afterwards show through getCarLicenceList.
     */
    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }
}
