package com.belvabex.common.entity;

import java.io.Serializable;

/** The location the lists are sorted by: area code and coordinates (as the server sends them, text). */
public class LocationInfo implements Serializable {

    public String areaCode;
    public String latitude;
    public String longitude;
}
