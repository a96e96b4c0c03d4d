/*
 * Holds one activity sign-up, filled from a JSON object by buildBean and then read or changed
 * through plain getters and setters. buildBean copies each of the eleven string fields from the
 * JSON key of the same name, so keys and field names must stay in step. No field is computed or
 * checked here. The class implements Serializable, and all of its fields are Strings.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import java.io.Serializable;
import org.json.JSONObject;

/**
 * A user signed up for an activity, with the activity he signed up for: his name, telephone, sign-up state, id of the sign-up and its QR code; activity name, date, address, item and community.
 */
public class ActivityDetailUsersBean implements Serializable {
    private String activeUserId;
    private String userName;
    private String telephone;
    /**
     * userStatus keeps the raw string from the reply; no mapping to states is applied in this
     * class.
     */
    private String userStatus;
    private String qrcode;
    private String activityId;
    private String activityName;
    /**
     * activityDate is stored as text, unparsed, so any formatting or comparison is up to the
     * reader.
     */
    private String activityDate;
    private String address;
    private String item;
    private String communityName;

    /**
     * Builds a new bean on each call and sets every field through JSONHelper.getString with its
     * own key. What a missing or non-string key yields depends on that helper, so a field holds
     * whatever it returns for absent data. Fields added to the class stay unset unless a line is
     * added here as well.
     */
    public static ActivityDetailUsersBean buildBean(JSONObject json) {
        ActivityDetailUsersBean bean = new ActivityDetailUsersBean();
        bean.activeUserId = JSONHelper.getString(json, "activeUserId");
        bean.userName = JSONHelper.getString(json, "userName");
        bean.telephone = JSONHelper.getString(json, "telephone");
        bean.userStatus = JSONHelper.getString(json, "userStatus");
        bean.qrcode = JSONHelper.getString(json, "qrcode");
        bean.activityId = JSONHelper.getString(json, "activityId");
        bean.activityName = JSONHelper.getString(json, "activityName");
        bean.activityDate = JSONHelper.getString(json, "activityDate");
        bean.address = JSONHelper.getString(json, "address");
        bean.item = JSONHelper.getString(json, "item");
        bean.communityName = JSONHelper.getString(json, "communityName");
        return bean;
    }

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

}
