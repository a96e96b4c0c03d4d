/*
 * Holds the detail of one after-sale application as plain fields, each with a getter and a setter;
 * nothing is computed or checked, so values stay exactly as set. The nested ProductBean carries
 * the one product the application concerns, with price, unit and count all kept as strings. Both
 * classes implement Serializable, so the whole detail serializes together, product included.
 * Fields that are not set stay null, or 0 for type and stage.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of an after-sale application: type (1 service, 2 goods), stage, the product, reason,
 * explanation, pictures and the return shipment with its latest tracking line.
 */
public class ApplyFormBean implements Serializable {
    private String orderId;
    private String orderSerialNumber;
    private String serialNumber;
    /**
     * No check keeps type at 1 or 2; any int passed to the setter is stored.
     */
    private int type;
    private int stage;
    private String storeName;
    private String intime;
    /**
     * reason and explain are separate strings, and either may be null when not given.
     */
    private String reason;
    private String explain;
    /**
     * pics holds the very list passed to setPics, so later changes to that list show through
     * getPics.
     */
    private List<String> pics;
    /**
     * expressNo, expressCode, expressTime and expressContent are independent strings; none is
     * derived from another, so each must be set on its own.
     */
    private String expressNo;
    private String expressCode;
    private String expressTime;
    private String expressContent;
    /**
     * product is a single ProductBean, so an application covers one product; it is null until set.
     */
    private ProductBean product;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public void setOrderSerialNumber(String orderSerialNumber) {
        this.orderSerialNumber = orderSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getExpressContent() {
        return expressContent;
    }

    public void setExpressContent(String expressContent) {
        this.expressContent = expressContent;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * ProductBean must implement Serializable as well, because serializing an ApplyFormBean whose
     * product could not be serialized would throw.
     */
    public static class ProductBean implements Serializable {
        private String itemName;
        private String itemPic;
        /**
         * itemPrice and itemNum are strings, so any arithmetic on them needs parsing first and may
         * meet text that is not a number.
         */
        private String itemPrice;
        private String itemUnit;
        private String itemNum;
        /**
         * skuProperties is one string for all the chosen properties; this class does not split it.
         */
        private String skuProperties;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPic() {
            return itemPic;
        }

        public void setItemPic(String itemPic) {
            this.itemPic = itemPic;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public String getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public String getSkuProperties() {
            return skuProperties;
        }

        public void setSkuProperties(String skuProperties) {
            this.skuProperties = skuProperties;
        }

    }

}
