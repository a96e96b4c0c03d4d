/*
 * Serializable holder of one order item: four String fields that are null until set and an int
 * count that starts at 0, none of them checked.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * An item of an order as sent to the server: spec (product) id, count, name, price and unit.
 */
public class SpecInfo implements Serializable {
    private String specId;
    /**
     * itemNum is an int while itemPrice is text, so a line total needs the price parsed first,
     * e.g. 3 items at "2.50" make 7.50.
     */
    private int itemNum;
    private String itemName;
    private String itemPrice;
    private String itemUnit;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

}
