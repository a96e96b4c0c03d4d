package com.belvabex.common.entity;

import java.io.Serializable;

/** The current location: area code, coordinates (as text, as the server sends them) and the place names. */
public class LocationInfo implements Serializable {

    public String areaCode;
    public String latitude;
    public String longitude;
    public String province;
    public String city;
    public String area;

    public String getAreaCode() {
        return areaCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
