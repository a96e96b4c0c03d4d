/*
 * Describes one activity entry: name, picture, start date, address, join money and type, an
 * end-time tag, id, creation time, counts of applicants and comments, and a nested UserInfo.
 * Accessors only store and return the fields, so every value, counts and money included, arrives
 * as set with no parsing or checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class MyActivityInfo implements Serializable {

    private String activityName;
    private String activityPicture;
    /**
     * startDate, endTimeTag and intime are kept as text; no date format is parsed or enforced.
     */
    private String startDate;
    private String activityAddress;
    /**
     * Money is text, so "0" and "0.00" are distinct values and callers parse before comparing.
     */
    private String joinMoney;
    /**
     * The only int field; an unset join type reads as 0 and no range is checked.
     */
    private int joinType;
    private String endTimeTag;
    private String activityId;
    /**
     * The setter keeps the reference to the UserInfo passed in and accepts null.
     */
    private UserInfo userInfo;
    private String intime;
    /**
     * Both counts are strings, so compared as text "10" sorts before "9" unless parsed first.
     */
    private String applyUserCount;
    private String commentCount;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public void setJoinMoney(String joinMoney) {
        this.joinMoney = joinMoney;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public void setEndTimeTag(String endTimeTag) {
        this.endTimeTag = endTimeTag;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public void setApplyUserCount(String applyUserCount) {
        this.applyUserCount = applyUserCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

}
