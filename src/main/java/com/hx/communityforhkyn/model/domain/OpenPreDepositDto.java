/*
 * One flat row type serves both levels of the pre-deposit lists. Rows with itemType 0 use the
 * house address fields, and rows with itemType 1 use the charge-subject fields id, modelId, name
 * and signStatus. A list places each house row above its subject rows. isLocked means different
 * things for each row kind, and parentIsLocked copies the house's lock onto each subject row.
 * checked holds the list selection.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * A row of the pre-deposit lists (开通预存缴费 / 我的预存): itemType 0 is a house row (the address
 * fields), itemType 1 a charge-subject row of the house above it. Built by GfBankManager.advanceInfo().
 */
public class OpenPreDepositDto {
    /**
     * 0 房屋 1 收费科目
     */
    private int itemType;
    /**
     * These are the house-row fields, matching the AdvanceInfoDto fields of the same name. Nothing
     * in this class requires them to be set on an itemType 1 row, so there they can be null, or 0
     * for ints.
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
     * isDefault and isOrgAddress are int flags that read as 0 when never set.
     */
    private int isDefault;
    private int isOrgAddress;
    private String latitude;
    private String longitude;
    private String orgId;
    private String orgName;
    private String phone;
    private String province;
    private String receiveUser;
    private String detailAddr;
    /**
     * 1 已被绑定 / 不可关闭或开通
     */
    private int isLocked;
    /**
     * 收费科目id
     */
    private String id;
    /**
     * 收费模型id
     */
    private String modelId;
    /**
     * 收费科目名称
     */
    private String name;
    /**
     * 签约状态 0 未签约
     */
    private int signStatus;
    /**
     * 所属房屋的 isLocked
     */
    private int parentIsLocked;
    /**
     * 列表中是否选中
     */
    private boolean checked;

    /**
     * Callers pick the row kind from this value. The class never checks that it is 0 or 1, so any
     * other value is kept exactly as given.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsOrgAddress(int isOrgAddress) {
        this.isOrgAddress = isOrgAddress;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    /**
     * On a house row, 1 means the address is already bound. On a subject row, 1 means the subject
     * cannot be switched on or off. The field is shared by both kinds, so read itemType first.
     */
    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * id, modelId and name describe a charge subject, so they belong to itemType 1 rows.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 0 means not signed; other values are passed through as sent.
     */
    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * A subject row keeps its house's isLocked here, so it can tell the two locks apart without
     * looking back up the list. For example, a bound house (isLocked 1) with an unlocked subject
     * gives that subject row isLocked 0 and parentIsLocked 1.
     */
    public int getParentIsLocked() {
        return parentIsLocked;
    }

    public void setParentIsLocked(int parentIsLocked) {
        this.parentIsLocked = parentIsLocked;
    }

    /**
     * checked is list selection state only, as its field note says. It is kept alongside the
     * server data but is not one of the values copied from AdvanceInfoDto.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Lists every field in declaration order, so logged rows show their itemType together with
     * whichever house or subject fields are null.
     */
    @Override
    public String toString() {
        return "OpenPreDepositDto{" +
                "itemType=" + itemType +
                ", addrId=" + addrId +
                ", area=" + area +
                ", areaAddr=" + areaAddr +
                ", areaCode=" + areaCode +
                ", areaId=" + areaId +
                ", city=" + city +
                ", communityId=" + communityId +
                ", houseId=" + houseId +
                ", houseType=" + houseType +
                ", isDefault=" + isDefault +
                ", isOrgAddress=" + isOrgAddress +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", orgId=" + orgId +
                ", orgName=" + orgName +
                ", phone=" + phone +
                ", province=" + province +
                ", receiveUser=" + receiveUser +
                ", detailAddr=" + detailAddr +
                ", isLocked=" + isLocked +
                ", id=" + id +
                ", modelId=" + modelId +
                ", name=" + name +
                ", signStatus=" + signStatus +
                ", parentIsLocked=" + parentIsLocked +
                ", checked=" + checked +
                '}';
    }
}
