/*
 * Holds one order line as plain fields. The count and price are strings, so any arithmetic needs a
 * parse that can fail on empty or non-numeric text. Only the after-sale status is an int, and it
 * reads 0 when unset.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * One line item of an order: the product or service, its sku, price, unit, count, picture and
 * its after-sale status.
 */
public class MyOrderInfo implements Serializable {
    private String itemId;
    private String itemName;
    /**
     * Text, not a number: a total such as 2 × "9.90" needs both values parsed first.
     */
    private String itemNum;
    private String itemPic;
    /**
     * Kept as text, so decimal places stay as the server sent them; parse it before doing any
     * math.
     */
    private String itemPrice;
    private String itemUnit;
    private String skuProperties;
    /**
     * Plain int: 0 until set, and no range is checked.
     */
    private int serviceStatus;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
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

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

}
