/*
 * Value holder for one house of an organisation: the community id and name plus the house id and
 * name. Each field has a getter and a setter and nothing is validated, so any field may be null.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * One house of an organisation address (MyOrgAddressDto.addressList, orgInfo/getMyOrgAddressList).
 */
public class AddressListDto {
    /**
     * 小区id
     */
    private String communityId;
    /**
     * 小区名称
     */
    private String communityName;
    /**
     * 房产id
     */
    private String houseId;
    /**
     * 房产
     */
    private String houseName;

    /**
     * Getters return the stored strings unchanged, or null when the response left the field out.
     */
    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
