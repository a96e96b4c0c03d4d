/*
 * Pairs one parking slot with its package bean, each mapped from its own JSON key. Both getters
 * return null when the key was absent, unlike ParkingCarAreaBean, which substitutes empty
 * defaults.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description :停车场车位信息，包含车位以及车辆套餐信息
 */
public class ParkingCarAddressBean implements Serializable {

    @SerializedName("carParkSlotV")
    private CarParkSlotVBean carParkSlotV;
    @SerializedName("carParkSuitV")
    private CarParkSuitVBean carParkSuitV;


    public CarParkSlotVBean getCarParkSlotV() {
        return carParkSlotV;
    }

    public void setCarParkSlotV(CarParkSlotVBean carParkSlotV) {
        this.carParkSlotV = carParkSlotV;
    }

    public CarParkSuitVBean getCarParkSuitV() {
        return carParkSuitV;
    }

    public void setCarParkSuitV(CarParkSuitVBean carParkSuitV) {
        this.carParkSuitV = carParkSuitV;
    }
}
