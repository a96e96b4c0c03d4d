/*
 * Serializable record of who an order is for: address id and text, community, money type, and the
 * user's id, name and phone. creatOrderOwner fills all seven fields in one call, and the setters
 * allow later changes; no field is validated.
 */
package com.braberel.domain;

import java.io.Serializable;

public class OrderOwnerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String addressId;
    private String communityId;
    /**
     * A primitive int, so an instance made without creatOrderOwner reports 0 here rather than
     * null.
     */
    private int moneyType;
    private String userAddress;
    private String userId;
    private String userName;
    private String userPhone;

    /**
     * The parameter order differs from the field order: userAddress comes second and communityId
     * third. Because both are Strings, a call written in field order would silently put the
     * community id into userAddress and the address into communityId.
     */
    public static OrderOwnerInfo creatOrderOwner(String addressId, String userAddress, String communityId, int moneyType, String userId, String userName, String userPhone) {
        OrderOwnerInfo build = new OrderOwnerInfo();

        build.setAddressId(addressId);
        build.setCommunityId(communityId);
        build.setMoneyType(moneyType);
        build.setUserAddress(userAddress);
        build.setUserId(userId);
        build.setUserName(userName);
        build.setUserPhone(userPhone);

        return build;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
