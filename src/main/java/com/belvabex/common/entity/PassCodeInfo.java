/*
 * Carries one visitor pass as Gson parses it from JSON: the pass code, its short URL, visitor
 * details, the owner's name, phone and address, and timing and status codes. Nearly every accessor
 * returns the raw field. The exception is getSurname, which turns null or empty into "". It
 * implements Serializable so whole instances can go through Java serialization.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassCodeInfo implements Serializable {

    /**
     * Serialized instances are checked against this value when read back, so any change rejects
     * data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The times are kept as plain strings, so Gson does no date parsing and the format is whatever
     * the JSON supplies.
     */
    @SerializedName("arriveTime")
    private String arriveTime;
    @SerializedName("communityName")
    private String communityName;
    /**
     * These int codes stay 0 when their key is missing from the JSON, so 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("hasCar")
    private int hasCar;
    /**
     * Unlike the String roomId on OwnerAssetBean, this one is an int. Gson accepts a number or a
     * numeric string such as "12", but a non-numeric value makes parsing throw
     * JsonSyntaxException.
     */
    @SerializedName("roomId")
    private int roomId;
    @SerializedName("isLeave")
    private int isLeave;
    @SerializedName("ownerAddress")
    private String ownerAddress;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("ownerPhone")
    private String ownerPhone;
    @SerializedName("passCode")
    private String passCode;
    @SerializedName("passStatus")
    private int passStatus;
    @SerializedName("plateNumber")
    private String plateNumber;
    @SerializedName("scheduleAt")
    private String scheduleAt;
    @SerializedName("shortUrl")
    private String shortUrl;
    @SerializedName("surname")
    private String surname;
    @SerializedName("visitorId")
    private String visitorId;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHasCar() {
        return hasCar;
    }

    public void setHasCar(int hasCar) {
        this.hasCar = hasCar;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public String getSurname() {
        // Null and "" both come back as "", so callers can build display text from the surname
        // without a null check.
        if(TextUtils.isEmpty(surname)){
            return "";
        }
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
