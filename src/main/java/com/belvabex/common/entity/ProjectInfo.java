/*
 * Serializable record of one community entry: its name and id, coordinates, area code, distance,
 * address and a check flag. Coordinates and distance are kept as strings, so map or sorting code
 * must parse them and handle null or empty values first.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ProjectInfo implements Serializable {

    private String communityName;
    private String communityId;
    /**
     * Latitude and longitude are text; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on a value that is not a number, so parse with care.
     */
    private String latitude;
    private String longitude;
    private String areaCode;
    private String distance;
    private String address;
    /**
     * Primitive flag, false until setCheck(true) is called.
     */
    private boolean check;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
