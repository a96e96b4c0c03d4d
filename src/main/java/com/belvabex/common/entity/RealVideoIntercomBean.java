/*
 * Carries a device id, access credentials and a room's location (community, period, building,
 * unit, floor and room) for the real-time video intercom. Each value is a string with a plain
 * getter and setter, and no method links or checks fields, so every value is what was last set, or
 * null. Unlike most entities here it does not implement Serializable, so it cannot be used where a
 * Serializable is required.
 */
package com.belvabex.common.entity;

//实时·视频对讲系统使用
public class RealVideoIntercomBean {
    private String accessToken;
    private String appKey;
    private String buildingNumber;
    private String communityNumber;
    private String deviceId;
    private String floorNumber;
    private String periodNumber;
    private String roomInfo;
    private String roomNumber;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getCommunityNumber() {
        return communityNumber;
    }

    public void setCommunityNumber(String communityNumber) {
        this.communityNumber = communityNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    /**
     * unitNumber is declared after its accessors but is an ordinary instance field; declaration
     * order does not affect the getters, and toString lists it last.
     */
    private String unitNumber;

    @Override
    public String toString() {
        // Builds a one-line description of all ten fields in a fixed order, each value wrapped in
        // single quotes; a null field shows as roomNumber='null', because string concatenation
        // turns null into that text.
        return "RealVideoIntercomBean{" +
                "accessToken='" + accessToken + '\'' +
                ", appKey='" + appKey + '\'' +
                ", buildingNumber='" + buildingNumber + '\'' +
                ", communityNumber='" + communityNumber + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", floorNumber='" + floorNumber + '\'' +
                ", periodNumber='" + periodNumber + '\'' +
                ", roomInfo='" + roomInfo + '\'' +
                ", roomNumber='" + roomNumber + '\'' +
                ", unitNumber='" + unitNumber + '\'' +
                '}';
    }
}
