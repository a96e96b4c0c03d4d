/*
 * Holds one user account record as plain fields with getters and setters. GfInfoHelper fills it by
 * handing the stored JSON to Gson, which matches JSON keys to these field names by reflection, so
 * renaming a field stops saved data from reaching it. It implements Serializable so an instance
 * can go into a Java object stream or an Android Bundle. toString lists every field on one line
 * for logging.
 */
package com.norvarix.guangfa.helper;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it and earlier serialized instances no longer read back.
 */
public class UserAccountInfoDto implements Serializable {

    /**
     * Field names double as JSON keys for Gson. Any String field whose key is absent from the
     * stored JSON stays null.
     */
    private String accOpenNode;
    private String accountNo;
    /**
     * A primitive int stays 0 when the JSON lacks this key, so 0 cannot be told apart from a
     * missing value.
     */
    private int accountOpenType;
    private String address;
    private String bindingCardNo;
    /**
     * Like accountOpenType, this stays 0 when the key is absent.
     */
    private int cardType;
    private String certNo;
    private String city;
    private String cnty;
    private String communityId;
    /**
     * Stays false when the key is absent from the JSON.
     */
    private boolean createAccountRedPacket;
    private String custName;
    private String id;
    private String mobileNo;
    private String province;
    private String secondOccupation;
    private String senderSn;
    private String vaccountNo;
    /**
     * Kept as a String, so no date parsing happens here; the text keeps whatever format the JSON
     * supplied.
     */
    private String validStart;
    /**
     * Also plain text, so it keeps the JSON's format in the same way as validStart.
     */
    private String freezeTime;
    private String  cardImageStatus;

    public String getCardImageStatus() {
        return cardImageStatus;
    }

    public void setCardImageStatus(String cardImageStatus) {
        this.cardImageStatus = cardImageStatus;
    }

    public String getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }

    public String getAccOpenNode() {
        return accOpenNode;
    }

    public void setAccOpenNode(String accOpenNode) {
        this.accOpenNode = accOpenNode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public int getAccountOpenType() {
        return accountOpenType;
    }

    public void setAccountOpenType(int accountOpenType) {
        this.accountOpenType = accountOpenType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBindingCardNo() {
        return bindingCardNo;
    }

    public void setBindingCardNo(String bindingCardNo) {
        this.bindingCardNo = bindingCardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCnty() {
        return cnty;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * The getter uses the is- prefix, but Gson reads the field directly, so the JSON key stays
     * createAccountRedPacket.
     */
    public boolean isCreateAccountRedPacket() {
        return createAccountRedPacket;
    }

    public void setCreateAccountRedPacket(boolean createAccountRedPacket) {
        this.createAccountRedPacket = createAccountRedPacket;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSecondOccupation() {
        return secondOccupation;
    }

    public void setSecondOccupation(String secondOccupation) {
        this.secondOccupation = secondOccupation;
    }

    public String getSenderSn() {
        return senderSn;
    }

    public void setSenderSn(String senderSn) {
        this.senderSn = senderSn;
    }

    public String getVaccountNo() {
        return vaccountNo;
    }

    public void setVaccountNo(String vaccountNo) {
        this.vaccountNo = vaccountNo;
    }

    public String getValidStart() {
        return validStart;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, while the two ints and the boolean are not. A
        // null field prints as the word null inside the quotes, for example accOpenNode='null'.
        return "UserAccountInfoDto{" +
                "accOpenNode='" + accOpenNode + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", accountOpenType=" + accountOpenType +
                ", address='" + address + '\'' +
                ", bindingCardNo='" + bindingCardNo + '\'' +
                ", cardType=" + cardType +
                ", certNo='" + certNo + '\'' +
                ", city='" + city + '\'' +
                ", cnty='" + cnty + '\'' +
                ", communityId='" + communityId + '\'' +
                ", createAccountRedPacket=" + createAccountRedPacket +
                ", custName='" + custName + '\'' +
                ", id='" + id + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", province='" + province + '\'' +
                ", secondOccupation='" + secondOccupation + '\'' +
                ", senderSn='" + senderSn + '\'' +
                ", vaccountNo='" + vaccountNo + '\'' +
                ", validStart='" + validStart + '\'' +
                ", freezeTime='" + freezeTime + '\'' +
                ", cardImageStatus='" + cardImageStatus + '\'' +
                '}';
    }
}
