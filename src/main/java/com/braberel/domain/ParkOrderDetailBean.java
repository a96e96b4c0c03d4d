/*
 * Holds one parking order's detail as decoded by Gson, whose @SerializedName keys name the JSON
 * fields, and turns it into a ServeOrderDetailBean through transform(). All members except
 * transform() only store and return values. transform() copies status, serial number, time tag,
 * submit time, store phone, pay types, money strings, discount and invoice data into the target.
 * It builds the nested consignee record from the user address, name and phone, and converts two
 * values on the way: payCategory becomes a String and redPacketMoney becomes a double. Fields such
 * as addressId, startTime, endTime, roomNumName, zoneName and carNums are held here but not copied
 * by transform().
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mapper<ServeOrderDetailBean> is met by transform(), which builds a new target bean on each call,
 * so edits to a result do not reach this object's own fields.
 */
public class ParkOrderDetailBean implements Serializable,Mapper<ServeOrderDetailBean> {

    @SerializedName("addressId")
    private String addressId;
    @SerializedName("applicationStatus")
    private int applicationStatus;
    @SerializedName("canRenew")
    private int canRenew;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("id")
    private int id;
    @SerializedName("intime")
    private String intime;

    /**
     * invoiceMaterial, invoiceNumber and orderInvoiceId have no accessor in this class, so only
     * deserialization or reflection can fill them, and only transform() reads them. With Gson's
     * default naming they still bind to JSON keys equal to the field names.
     */
    private String invoiceMaterial;

    private String invoiceNumber;

    private String orderInvoiceId;


    @SerializedName("invoiceStatus")
    private String invoiceStatus;
    @SerializedName("invoiceType")
    private String invoiceType;
    @SerializedName("isInvoice")
    private int isInvoice;
    @SerializedName("moneyType")
    private int moneyType;
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    @SerializedName("orderMoneyTotal")
    private String orderMoneyTotal;
    @SerializedName("payCategory")
    private int payCategory;
    @SerializedName("purchaseCount")
    private int purchaseCount;
    @SerializedName("purchasePrice")
    private String purchasePrice;
    @SerializedName("redPacketMoney")
    private String redPacketMoney;
    @SerializedName("redPacketId")
    private String redPacketId;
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
    private String status;
    @SerializedName("storePhone")
    private String storePhone;
    @SerializedName("subName")
    private String subName;
    @SerializedName("suitType")
    private int suitType;
    @SerializedName("timeTag")
    private String timeTag;
    @SerializedName("userAddress")
    private String userAddress;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;
    @SerializedName("zoneName")
    private String zoneName;

    @SerializedName("discountNum")
    private String discountNum;
    /**
     * Unlike the other money values, which are Strings, this one is a double. A missing key leaves
     * it at 0.0, and transform() passes it on unchanged.
     */
    @SerializedName("orderMoneyDiscount")
    private double orderMoneyDiscount;  // 折扣金额


    /**
     * This list of pay-type codes goes to the target's choosePayTypeList. The single payCategory
     * int is what goes to the target's setPayType.
     */
    @SerializedName("payType")
    private ArrayList<Integer> payType;
    /**
     * Filled from the JSON key carNums as one String, but read and written through
     * getCarLicenceList/setCarLicenceList.
     */
    @SerializedName("carNums")
    private String carNums;


    /**
     * payStatus and publicTransfer carry no annotation. Only publicTransfer is copied by
     * transform(), and payStatus stays local to this bean.
     */
    private String payStatus;

    private PublicTransferInfo publicTransfer;

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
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

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    /**
     * The accessor name differs from the field; it returns the raw carNums string as received.
     */
    public String getCarLicenceList() {
        return carNums;
    }

    public void setCarLicenceList(String carLicenceList) {
        this.carNums = carLicenceList;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }


    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }

    public void setPublicTransfer(PublicTransferInfo publicTransfer) {
        this.publicTransfer = publicTransfer;
    }


    /**
     * Builds the target in a fixed order: header fields, then the consignee record, then money,
     * then invoice data, then the transfer info and the invoice id. Int fields absent from the
     * JSON arrive as 0, so for example isInvoice 0 is passed on as 0. String fields absent from
     * the JSON stay null and are passed on as null.
     */
    @Override
    public ServeOrderDetailBean transform() {
        ServeOrderDetailBean bean = new ServeOrderDetailBean();
        bean.setOrderStatus(status);
        bean.setOrderNumber(serialNumber);
        bean.setEmptyPayTime(timeTag);
        bean.setSubmitOrderTime(intime);
        bean.setStorePhone(storePhone);
        bean.setChoosePayTypeList(payType);
        // The consignee record is built from userAddress, userName and userPhone and attached as a
        // nested object. storePhone is set separately on the outer bean.
        ServeOrderDetailBean.PersonAddressBean personAddressBean = new ServeOrderDetailBean.PersonAddressBean();
        personAddressBean.setConsigneeAddress(userAddress);
        personAddressBean.setConsigneePeople(userName);
        personAddressBean.setConsigneePhone(userPhone);
        bean.setPersonAddressBean(personAddressBean);
        bean.setOrderMoney(orderMoney);
        bean.setOrderMoneyReal(orderMoneyReal);
        bean.setOrderMoneyTotal(orderMoneyTotal);
        // The int category becomes text for the target's pay type. For example, payCategory 2 is
        // set as "2".
        bean.setPayType(String.valueOf(payCategory));
        bean.setRedPacketMoney(StringUtils.toDouble(redPacketMoney));
        bean.setDiscountNum(discountNum);
        bean.setOrderMoneyDiscount(orderMoneyDiscount);

        bean.setInvoiceType(invoiceType);
        bean.setIsInvoice(isInvoice);
        bean.setInvoiceStatus(invoiceStatus);

        bean.setInvoiceMaterial(invoiceMaterial);
        bean.setInvoiceNumber(invoiceNumber);

        bean.setPublicTransfer(publicTransfer);

        bean.setOrderInvoiceId(orderInvoiceId);

        return bean;

    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }
}
