package com.braberel.domain;

import java.io.Serializable;

/**
 * A community of the community picker: id and name, its city, the city group it is listed under
 * (groupNo, the section index) and the letter it sorts by ("@" first, "#" last).
 */
public class CommunityInfo implements Serializable {
    private String communityId;
    private String communityName;
    private String cityName;
    private String groupNo;
    private String sortLetters;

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
