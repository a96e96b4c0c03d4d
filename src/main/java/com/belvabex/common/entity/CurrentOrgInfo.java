/*
 * Serializable snapshot of the current organization: manager phone, org id, name and logo, whether
 * a payment password is set, the community, an area code, coordinates and an OrgStructMenu. It is
 * a plain holder with getters and setters and no parsing or checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CurrentOrgInfo implements Serializable {

    private String manageUserPhone;
    private String orgId;
    private String orgName;
    private String orgLogo;
    /**
     * This defaults to false, so missing data reads as no payment password set.
     */
    private boolean orgSetPaymentPassword;
    private String communityId;
    private String communityName;
    private String areaCode;
    /**
     * Latitude and longitude are strings here, unlike the doubles in H5LocationBridgeBean, so
     * callers must parse them and handle empty or malformed text.
     */
    private String latitude;
    private String longitude;
    /**
     * Serializing this object also serializes structMenu when it is not null. That class must then
     * be Serializable itself, or the write fails with NotSerializableException.
     */
    private com.belvabex.organization.mine.di.OrgStructMenu structMenu;

    public String getManageUserPhone() {
        return manageUserPhone;
    }

    public void setManageUserPhone(String manageUserPhone) {
        this.manageUserPhone = manageUserPhone;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public boolean isOrgSetPaymentPassword() {
        return orgSetPaymentPassword;
    }

    public void setOrgSetPaymentPassword(boolean orgSetPaymentPassword) {
        this.orgSetPaymentPassword = orgSetPaymentPassword;
    }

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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public com.belvabex.organization.mine.di.OrgStructMenu getStructMenu() {
        return structMenu;
    }

    public void setStructMenu(com.belvabex.organization.mine.di.OrgStructMenu structMenu) {
        this.structMenu = structMenu;
    }

}
