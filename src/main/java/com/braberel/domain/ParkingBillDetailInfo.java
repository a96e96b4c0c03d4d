/*
 * Carries one parking-fee order's detail: plate string, slot name, purchase count and price,
 * serial number, a time range, an item number, and a scheduled price and time. It has a no-arg
 * constructor and plain accessors, with no Gson annotations, so any mapping from JSON depends on
 * the field names themselves.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Description ：停车缴费订单详情
 */
public class ParkingBillDetailInfo implements Serializable {
    /**
     * Plates are kept as one String, and the prices (purchasePrice, schedulePrice) are Strings
     * rather than numbers, so callers parse them when they need arithmetic.
     */
    private String carLicenceStr;
    private int purchaseCount;
    private String purchasePrice;
    private String carSlotName;
    private int suitType;
    private String serialNumber;

    /**
     * startTime, endTime and scheduleTime are Strings whose format this class neither checks nor
     * converts.
     */
    private String startTime;
    private String endTime;
    /**
     * itemNum and purchaseCount are ints and default to 0 when never set.
     */
    private int itemNum;

    private String schedulePrice;
    private String scheduleTime;

    /**
     * An explicit no-arg constructor keeps construction without arguments available even if other
     * constructors are added later.
     */
    public ParkingBillDetailInfo() {
    }


    public String getCarLicenceStr() {
        return carLicenceStr;
    }

    public void setCarLicenceStr(String carLicenceStr) {
        this.carLicenceStr = carLicenceStr;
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

    public String getCarSlotName() {
        return carSlotName;
    }

    public void setCarSlotName(String carSlotName) {
        this.carSlotName = carSlotName;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getSchedulePrice() {
        return schedulePrice;
    }

    public void setSchedulePrice(String schedulePrice) {
        this.schedulePrice = schedulePrice;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }
}
