/*
 * Holds one entry of a bill list as filled by Gson, with every field bound to its JSON key through
 * @SerializedName. Two accessor pairs expose fields under other names: getBillId and setBillId
 * work on sysUserAccountDetailId, and getDate and setDate work on intime. getSpecialType folds two
 * codes into others when read. Product lines use a nested ProductListBean whose keys and price
 * type differ from the one in MyBillDetailInfo.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyBillInfo implements Serializable {

    /**
     * Fixed so that instances serialized by one build still deserialize in another while the class
     * changes compatibly; changing the number makes previously written copies unreadable.
     */
    private static final long serialVersionUID = -8784824873810407097L;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("subName")
    private String subName;
    @SerializedName("sysUserAccountDetailId")
    private String sysUserAccountDetailId;
    @SerializedName("money")
    private String money;
    @SerializedName("moneyChange")
    private String moneyChange;
    @SerializedName("intime")
    private String intime;
    @SerializedName("orderNo")
    private String orderNo;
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
    @SerializedName("rewardMoney")
    private String rewardMoney;
    @SerializedName("specialType")
    private int specialType;
    @SerializedName("productList")
    private List<ProductListBean> productList;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * Same folding as in MyBillDetailInfo: 25 becomes 21 and 35 becomes 31, and the result is
     * written back to the field. Once read, a 25 stays 21 for every later call and for
     * serialization.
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * The bill id has no field of its own; it reads sysUserAccountDetailId, which Gson fills from
     * the key of that name, so a response that sends only a billId key leaves this null.
     */
    public String getBillId() {
        return sysUserAccountDetailId;
    }

    public void setBillId(String billId) {
        this.sysUserAccountDetailId = billId;
    }

    /**
     * Returns intime, the value Gson reads from the intime key, as unparsed text; there is no
     * separate date field.
     */
    public String getDate() {
        return intime;
    }

    public void setDate(String date) {
        this.intime = date;
    }

    public String getMoneyChange() {
        return moneyChange;
    }

    public void setMoneyChange(String moneyChange) {
        this.moneyChange = moneyChange;
    }

    public String getReturnBackReason() {
        return returnBackReason;
    }

    public void setReturnBackReason(String returnBackReason) {
        this.returnBackReason = returnBackReason;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Unlike MyBillDetailInfo.ProductListBean, this one expects the capitalized keys ItemNum and
     * ItemPrice and keeps the price as a String. Gson matches keys case-sensitively, so JSON with
     * lowercase itemNum leaves ItemNum at 0 and ItemPrice null here.
     */
    public static class ProductListBean implements Serializable {

        @SerializedName("productName")
        private String productName;
        @SerializedName("ItemNum")
        private int ItemNum;
        @SerializedName("ItemPrice")
        private String ItemPrice;
        @SerializedName("productUnit")
        private String productUnit;

        public int getItemNum() {
            return ItemNum;
        }

        public void setItemNum(int ItemNum) {
            this.ItemNum = ItemNum;
        }

        public String getItemPrice() {
            return ItemPrice;
        }

        public void setItemPrice(String ItemPrice) {
            this.ItemPrice = ItemPrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }
    }
}
