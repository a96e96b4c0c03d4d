/*
 * Models a receiver address: id, display and formatted text, receiver name, two phone fields,
 * coordinates, area text and code, detail text, a default marker, words, a community marker and
 * four view and status flags. The accessors only store and return values, so nothing here builds
 * formatAddress from the parts or keeps the two phone fields equal.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class MyReceiverAddress implements Serializable {

    private String addrId;
    private String addressStr;
    private String formatAddress;
    /**
     * The four boolean flags start false; their getters use the is prefix, such as isVerifyStatus.
     */
    private boolean verifyStatus;
    private boolean orgAddress;
    /**
     * The two show flags sit on the data object itself, so a serialized copy keeps whatever view
     * state was set.
     */
    private boolean showOtherAddressView;
    private boolean showVerifyStatusView;
    private String receiveUser;
    /**
     * phone and phoneNum are separate fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    private String phone;
    /**
     * Coordinates are strings, so they need parsing before any distance or map math, and null or
     * non-numeric text is not rejected here.
     */
    private String longitude;
    private String latitude;
    private String areaAddr;
    /**
     * Area code is text, so leading zeros are kept.
     */
    private String areaCode;
    private String detailAddr;
    /**
     * An int marker starting at 0; nothing here ensures that at most one address in a list has it
     * set.
     */
    private int isDefault;
    private String phoneNum;
    private String words;
    /** Nonzero for an address in a community, which can be edited. */
    private int isCommunity;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public boolean isVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(boolean verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public boolean isOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(boolean orgAddress) {
        this.orgAddress = orgAddress;
    }

    public boolean isShowOtherAddressView() {
        return showOtherAddressView;
    }

    public void setShowOtherAddressView(boolean showOtherAddressView) {
        this.showOtherAddressView = showOtherAddressView;
    }

    public boolean isShowVerifyStatusView() {
        return showVerifyStatusView;
    }

    public void setShowVerifyStatusView(boolean showVerifyStatusView) {
        this.showVerifyStatusView = showVerifyStatusView;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getWords() {
        return words;
    }

    public int getIsCommunity() {
        return isCommunity;
    }

    public void setWords(String words) {
        this.words = words;
    }

}
