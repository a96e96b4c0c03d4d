/*
 * Serializable record of an organization's display data: community, organization and top
 * organization names, a phone number, picture and logo names, a tag name and ids. It holds no
 * logic, so each field is stored as set and returned unchanged, with null staying null. Every
 * field type here (String, long, boolean) is itself serializable, so the whole object can be
 * written by Java serialization.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class Organization implements Serializable {

    private String communityName;
    /**
     * groupId is a primitive long, so an unset value reads as 0 rather than null, unlike the
     * String id below.
     */
    private long groupId;
    private String mobileNum;
    private String orgName;
    private String headPicName;
    private String id;
    /**
     * Primitive flag, false until setCheck(true) is called; it is read through isCheck rather than
     * getCheck.
     */
    private boolean check;
    private String topOrgName;
    private String tagName;
    private String orgLogo;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTopOrgName() {
        return topOrgName;
    }

    public void setTopOrgName(String topOrgName) {
        this.topOrgName = topOrgName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

}
