package com.belvabex.user.entity;

import java.io.Serializable;

/**
 * Body of the registration request to join a house (userType from the chosen identity, and the
 * family organisation when one was picked).
 */
public class RegisterApplyOrgBody implements Serializable {
    private String userType;
    private String houseId;
    private String communityId;
    private String orgId;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

}
