/*
 * Serializable holder of the values an H5 card page needs to ask for its next page; a caller fills
 * it through the setters before it is handed to the page. Nothing is checked, unset Strings stay
 * null, and pageIndex starts at 0.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * What an H5 card page needs to load its next page (sent to it as JSON through the
 * "_h5_reloadNextPage" bridge call): the session, the current community, room and organisation,
 * the location, the screen width in dp, the page index and the card type.
 */
public class ReloadNextPageInfo implements Serializable {
    /**
     * token and userId travel together as the session, so both should come from the same signed-in
     * user.
     */
    private String token;
    private String userId;
    private String defCommunityId;
    private String defRoomId;
    private String defOrgId;
    /**
     * areaCode, latitude and longitude are all text, so the caller formats the numbers before
     * setting them.
     */
    private String areaCode;
    private String latitude;
    private String longitude;
    /**
     * Text, not a number, and in dp, so a width measured in pixels must be converted first.
     */
    private String screenWidth;
    /**
     * An int, unlike the other fields; it starts at 0, so a caller asking for a later page must
     * set it.
     */
    private int pageIndex;
    private String type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDefCommunityId() {
        return defCommunityId;
    }

    public void setDefCommunityId(String defCommunityId) {
        this.defCommunityId = defCommunityId;
    }

    public String getDefRoomId() {
        return defRoomId;
    }

    public void setDefRoomId(String defRoomId) {
        this.defRoomId = defRoomId;
    }

    public String getDefOrgId() {
        return defOrgId;
    }

    public void setDefOrgId(String defOrgId) {
        this.defOrgId = defOrgId;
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

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
