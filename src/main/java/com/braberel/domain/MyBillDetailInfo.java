/*
 * Holds the detail of one bill as filled by Gson from the server's JSON, with each value reached
 * through a getter and setter. Annotated fields take their JSON key from @SerializedName.
 * Unannotated fields fall back to Gson's default of matching the Java field name, so renaming one
 * changes which key it reads. Optional sections sit in their own fields and stay null when the
 * response omits them: the charge order, the prepaid account, the estates list, the parking
 * application and the reservation items. getSpecialType is the one accessor that alters state,
 * folding two raw codes into others when read.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.SubjectEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Bill detail model filled by Gson from the server response. It is Serializable so it can be
 * passed between screens, and every nested type held in a field has to be Serializable too.
 * ProductListBean is Serializable as well, so a non-null productList is serialized with this object.
 */
public class MyBillDetailInfo implements Serializable {

    @SerializedName("storeName")
    private String storeName;
    @SerializedName("subName")
    private String subName;
    /**
     * Amounts such as money, moneyChange and rewardMoney are kept as the text the server sent, so
     * any arithmetic or formatting needs a parse step by the caller.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("moneyChange")
    private String moneyChange;
    @SerializedName("billId")
    private String billId;
    @SerializedName("intime")
    private String intime;
    private String orderMoneyReal;

    @SerializedName("orderNo")
    private String orderNo;
    /**
     * The int fields moneyType, accountType, type, isMoneyChanged and specialType read 0 when the
     * response omits their key, because Gson leaves an unset int at its Java default; 0 is none of
     * the codes listed in the comments on accountType and type.
     */
    @SerializedName("moneyType")
    private int moneyType;
    @SerializedName("accountType")
    private int accountType; // 1预存 2消费  3中奖
    @SerializedName("returnBackReason")
    private String returnBackReason;
    @SerializedName("type")
    private int type; //1:充值；2：消费
    @SerializedName("rewardTitle")
    private String rewardTitle;
    private String billTitle;
    @SerializedName("rewardMoney")
    private String rewardMoney;
    @SerializedName("refId")
    private String refId;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("isMoneyChanged")
    private int isMoneyChanged;
    @SerializedName("specialType")
    private int specialType;
    @SerializedName("parkingPlace")
    private String parkingPlace;
    /**
     * Stays null rather than empty when the response has no productList key, so code that iterates
     * it must check for null first.
     */
    @SerializedName("productList")
    private List<ProductListBean> productList;
    /**
     * Gson builds this object only when its key is present in the response, and the same holds for
     * chargeAccountDetailGetV, estatesList, carParkApplicationDetailV and
     * reservationOrderDetailList, so each may be null independently of the others.
     */
    private ChargeOrderDetail chargeOrderDetailV;
    private PrePaymentEntity chargeAccountDetailGetV;
    /**
     * The single store behind both getEstatesList and getStrataFeeList, so writing through either
     * setter replaces what the other getter returns.
     */
    private List<TenementMonthBean.DataBean> estatesList;
    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public String getPayMonth() {
        return payMonth;
    }

    public void setPayMonth(String payMonth) {
        this.payMonth = payMonth;
    }

    private String payMonth;
    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public void setJoinMoney(String joinMoney) {
        this.joinMoney = joinMoney;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public void setApplyUserCount(String applyUserCount) {
        this.applyUserCount = applyUserCount;
    }

    /**
     * joinMoney and applyUserCount have no access modifier, so other classes in
     * com.braberel.domain can read or write them directly without the accessors.
     */
    String joinMoney;
    String applyUserCount;
    public ParkingBillDetailInfo getCarParkApplicationDetailV() {
        return carParkApplicationDetailV;
    }

    public void setCarParkApplicationDetailV(ParkingBillDetailInfo carParkApplicationDetailV) {
        this.carParkApplicationDetailV = carParkApplicationDetailV;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    ParkingBillDetailInfo carParkApplicationDetailV;
    private String orgName,userName;
    private String reservationAddress;

    public String getReservationAddress() {
        return reservationAddress;
    }

    public void setReservationAddress(String reservationAddress) {
        this.reservationAddress = reservationAddress;
    }

    public List<SCBillReservationOrderItem> getReservationOrderDetailList() {
        return reservationOrderDetailList;
    }

    public void setReservationOrderDetailList(List<SCBillReservationOrderItem> reservationOrderDetailList) {
        this.reservationOrderDetailList = reservationOrderDetailList;
    }

    /**
     * Package-private like carParkApplicationDetailV, so same-package code can reach it without
     * the getter and setter above.
     */
    List<SCBillReservationOrderItem> reservationOrderDetailList;
    public List<TenementMonthBean.DataBean> getEstatesList() {
        return estatesList;
    }

    public void setEstatesList(List<TenementMonthBean.DataBean> estatesList) {
        this.estatesList = estatesList;
    }


    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getIsMoneyChanged() {
        return isMoneyChanged;
    }

    /**
     * Callers must pass a non-null value: the Integer is unboxed into the primitive int field, and
     * a null argument would throw a NullPointerException.
     */
    public void setIsMoneyChanged(Integer isMoneyChanged) {
        this.isMoneyChanged = isMoneyChanged;
    }

    public ChargeOrderDetail getChargeOrderDetailV() {
        return chargeOrderDetailV;
    }

    public void setChargeOrderDetailV(ChargeOrderDetail chargeOrderDetailV) {
        this.chargeOrderDetailV = chargeOrderDetailV;
    }

    public PrePaymentEntity getChargeAccountDetailGetV() {
        return chargeAccountDetailGetV;
    }

    public void setChargeAccountDetailGetV(PrePaymentEntity chargeAccountDetailGetV) {
        this.chargeAccountDetailGetV = chargeAccountDetailGetV;
    }

    /**
     * Returns the estatesList reference itself, not a copy, so changes made to the returned list
     * show through getEstatesList as well.
     */
    public List<TenementMonthBean.DataBean> getStrataFeeList() {
        return estatesList;
    }

    /**
     * Assigns estatesList, so a later setEstatesList call overwrites this value and vice versa;
     * there is no separate strata fee field.
     */
    public void setStrataFeeList(List<TenementMonthBean.DataBean> strataFeeList) {
        estatesList = strataFeeList;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getSubName() {
        return subName;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Rewrites the field itself, not just the returned value, so after the first call the original
     * 25 or 35 cannot be read back and later serialization stores the folded code. For example, a
     * stored 25 returns 21 now and on every later call. Any other value, such as 22, is returned
     * unchanged.
     */
    public int getSpecialType() {
        // 预存类型归并为对应的消费类型
        if (specialType == 25) {
            specialType = 21;
        }
        if (specialType == 35) {
            specialType = 31;
        }
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getReturnBackReason() {
        return returnBackReason;
    }

    public void setReturnBackReason(String returnBackReason) {
        this.returnBackReason = returnBackReason;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyChange() {
        return moneyChange;
    }

    public void setMoneyChange(String moneyChange) {
        this.moneyChange = moneyChange;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Element type of productList; Gson fills productName, itemNum, itemPrice and productUnit by
     * their annotated lowercase keys, and a missing itemNum or itemPrice reads as 0 or 0.0.
     */
    public static class ProductListBean implements Serializable {
        /**
         * productName : 优惠
         * itemNum : 1
         * itemPrice : 1F
         * productUnit : 次
         */

        @SerializedName("productName")
        private String productName;
        @SerializedName("itemNum")
        private int itemNum;
        @SerializedName("itemPrice")
        private double itemPrice;
        @SerializedName("productUnit")
        private String productUnit;

        /**
         * Not annotated and absent from the sample above, so it is filled only when the response
         * sends a key named itemContent and otherwise stays null.
         */
        private String itemContent;

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public double getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(double itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }
    }

    /**
     * Shape of chargeAccountDetailGetV; none of its fields are annotated, so Gson matches
     * accountCode, orgName, communityName and subjectList by field name. Its subjectList holds
     * plain strings, while ChargeOrderDetail's list of the same key name holds SubjectEntity
     * objects, so the two lists cannot be swapped.
     */
    public static class PrePaymentEntity implements Serializable {
        private String accountCode;
        private String orgName;
        private String communityName;
        private List<String> subjectList;

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public List<String> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<String> subjectList) {
            this.subjectList = subjectList;
        }

    }

    /**
     * Shape of chargeOrderDetailV, matched by field name like PrePaymentEntity, with subjectList
     * elements built as SubjectEntity objects from the common entity package.
     */
    public static class ChargeOrderDetail implements Serializable {

        private String serialNumber;
        private List<SubjectEntity> subjectList;

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public List<SubjectEntity> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectEntity> subjectList) {
            this.subjectList = subjectList;
        }
    }
}
