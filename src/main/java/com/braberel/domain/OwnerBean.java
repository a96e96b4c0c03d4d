/*
 * Builds the owner details for an order from either a chosen receiving address or, when none is
 * given, the current asset and user held in DataConstants. buildOwner is the only method with
 * logic; the rest are plain accessors.
 */
package com.braberel.domain;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;

import java.io.Serializable;

/**
 * 业主信息
 */
public class OwnerBean implements Serializable {
    public static final long serialVersionUID = 145628252L;

    private String addressId;
    private String communityId;
    private int moneyType;
    private String userAddress;
    private String userId;
    private String userName;
    private String userPhone;

    /**
     * Community id, money type and user id come from DataConstants and the argument in both
     * branches, so only the address id, address text, name and phone depend on addressInfo. The
     * else branch requires DataConstants to already hold a current asset and user when it runs.
     */
    public static OwnerBean buildOwner(MyReceiverAddress addressInfo, int moneyType) {
        OwnerBean build = new OwnerBean();
        if (addressInfo != null) {
            build.setAddressId(addressInfo.getAddrId());
            // Joins area and detail with no separator; for example, "Area 1" and "Room 2" give
            // "Area 1Room 2", and a null part appears as the text "null".
            build.setUserAddress(addressInfo.getAreaAddr() + addressInfo.getDetailAddr());
            build.setUserName(addressInfo.getReceiveUser());
            build.setUserPhone(addressInfo.getPhone());
        }else{
            build.setAddressId(DataConstants.getCurrentAssetBean().getOwnerAssetId());
            build.setUserAddress(DataConstants.getCurrentAssetBean().toStringWithCommName());
            build.setUserName(DataConstants.getCurrentUser().getUserName());
            build.setUserPhone(DataConstants.getCurrentUser().getMobileNum());
        }
        build.setCommunityId(DataConstants.getCommunityId());
        build.setMoneyType(moneyType);
        // Taken from the current user even when addressInfo supplies the name and phone.
        build.setUserId(DataConstants.getCurrentUser().getUserId());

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
