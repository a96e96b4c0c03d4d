/*
 * Serializable location record with longitude and latitude as doubles and province, city, district
 * and area code as strings. It has getters and setters only and does no validation.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5LocationBridgeBean implements Serializable {

    /**
     * Primitive doubles default to 0.0, so an unset position cannot be told apart from the point
     * at 0,0.
     */
    private double longitude;
    private double latitude;
    private String province;
    private String city;
    private String district;
    private String areaCode;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

}
