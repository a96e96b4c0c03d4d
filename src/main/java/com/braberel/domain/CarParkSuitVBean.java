package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A parking package (套餐) of a zone: its id, the price per unit and whether it is rented by the
 * month (suitType 1) or by the year.
 */
public class CarParkSuitVBean implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("price")
    private String price;

    @SerializedName("suitType")
    private int suitType;

    @SerializedName("zoneName")
    private String zoneName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
