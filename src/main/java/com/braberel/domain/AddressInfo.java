package com.braberel.domain;

import java.io.Serializable;

/**
 * A house address of the user: community and address, whether it is the default one and whether
 * it matches a community where property payment is open.
 */
public class AddressInfo implements Serializable {
    private String communityName;
    private String address;
    private boolean isDefault;
    private boolean canMatch;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isCanMatch() {
        return canMatch;
    }

    public void setCanMatch(boolean canMatch) {
        this.canMatch = canMatch;
    }

}
