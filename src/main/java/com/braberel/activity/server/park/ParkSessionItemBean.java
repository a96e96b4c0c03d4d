/*
 * Carries the purchase details between screens as one Serializable object, so it can travel inside
 * an Intent or a Bundle. It has only plain getters and setters and performs no checks. Counts and
 * prices are held as strings and are neither parsed nor validated here, so any arithmetic on them
 * is left to the reader. Setters keep the list passed to them rather than a copy, so later changes
 * to that list show through this bean. Any field that is never set stays null, and the receiving
 * screen must allow for that.
 */
package com.braberel.activity.server.park;

import java.io.Serializable;
import java.util.List;

/**
 * A parking card purchase the apply screen hands to the order confirmation: the cars, the period,
 * the suit bought with its price and unit, the slot (carType "1") or the slots of an area, and the
 * card being renewed.
 */
public class ParkSessionItemBean implements Serializable {
    /**
     * Stored as given. It can be null when never set, and it can be empty.
     */
    private List<String> carLicenceList;
    private String startTime;
    private String endTime;
    private String carParkSuitId;
    private String roomNumId;
    private List<String> roomNumIdList;
    private String carType;
    private String purchaseCount;
    private String price;
    private String parkingUnit;
    private String skuProperties;
    private String cardId;

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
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

    public String getCarParkSuitId() {
        return carParkSuitId;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public List<String> getRoomNumIdList() {
        return roomNumIdList;
    }

    public void setRoomNumIdList(List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getParkingUnit() {
        return parkingUnit;
    }

    public void setParkingUnit(String parkingUnit) {
        this.parkingUnit = parkingUnit;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

}
