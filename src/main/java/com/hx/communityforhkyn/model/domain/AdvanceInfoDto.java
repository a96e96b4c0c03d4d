/*
 * Describes one pre-deposit house address together with the charge subjects that can be signed for
 * it. It declares only getters, so its values are set only when the response is parsed. The
 * flattening step named in the class note turns each instance into one house row and one row per
 * subject. Int flags read as 0 when the response omits them.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 放贷/预存信息（gfBank/queryAdvanceInfo 的一项）: a house address with its charge subjects.
 * GfBankManager.advanceInfo() flattens it into OpenPreDepositDto rows.
 */
public class AdvanceInfoDto {
    /**
     * OpenPreDepositDto declares these same address and location fields with setters, so a house
     * row there can take these values one for one. Latitude and longitude are kept as strings.
     */
    private String addrId;
    private String area;
    private String areaAddr;
    private String areaCode;
    private String areaId;
    private String city;
    private String communityId;
    private String houseId;
    /**
     * 房屋类型 0-6 房屋 其他 车位
     */
    private int houseType;
    /**
     * 是否默认地址
     */
    private int isDefault;
    /**
     * 是否机构地址
     */
    private int isOrgAddress;
    private String latitude;
    private String longitude;
    private String orgId;
    private String orgName;
    private String phone;
    private String province;
    private String receiveUser;
    /**
     * 详细地址
     */
    private String detailAddr;
    /**
     * 1 已被绑定
     */
    private int isLocked;
    /**
     * 收费科目
     */
    private List<LifeChargeSubjectDto> subjectList;

    public String getAddrId() {
        return addrId;
    }

    public String getArea() {
        return area;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCity() {
        return city;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getHouseId() {
        return houseId;
    }

    /**
     * houseType is an int code: 0 to 6 mean a house and any other value means a parking space. A
     * missing value reads as 0, so it counts as a house.
     */
    public int getHouseType() {
        return houseType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsOrgAddress() {
        return isOrgAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    /**
     * isLocked 1 means the address is already bound. Like the other int flags, it reads as 0 when
     * not set.
     */
    public int getIsLocked() {
        return isLocked;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this object. The
     * result is null when the response has no subjects.
     */
    public List<LifeChargeSubjectDto> getSubjectList() {
        return subjectList;
    }
}
