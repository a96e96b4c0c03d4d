/*
 * Serializable record around one QR code: the code string itself together with the community, tag,
 * organization and house ids and names it relates to. All nine fields are strings and the class
 * holds no logic, so even flag-like values are text that callers compare as strings, with null
 * handled first.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class QrCodeInfo implements Serializable {

    /**
     * Kept as a String rather than a boolean, so an unset value is null and any check must compare
     * text.
     */
    private String validTag;
    private String communityId;
    private String communityName;
    private String tagId;
    private String orgName;
    private String reflectHouse;
    /**
     * The code's content as text, stored and returned unchanged.
     */
    private String qrCode;
    private String houseId;
    private String orgId;

    public String getValidTag() {
        return validTag;
    }

    public void setValidTag(String validTag) {
        this.validTag = validTag;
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

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getReflectHouse() {
        return reflectHouse;
    }

    public void setReflectHouse(String reflectHouse) {
        this.reflectHouse = reflectHouse;
    }


    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
