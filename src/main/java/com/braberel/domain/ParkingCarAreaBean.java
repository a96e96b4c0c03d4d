/*
 * Groups the slots still available in a parking area with that area's package bean. Its getters
 * never return null, so callers can use the results without null checks.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkingCarAreaBean implements Serializable{

    @SerializedName("availableCarParkSlotVList")
    private List<CarParkSlotVBean> availableCarParkSlotVList;
    @SerializedName("carParkSuitV")
    private CarParkSuitVBean carParkSuitV;

    public List<CarParkSlotVBean> getAvailableCarParkSlotVList() {
        // The stored list is returned only when ListUtils.isNotEmpty accepts it. Otherwise the
        // getter returns a new empty ArrayList each time, so adding to that result does not change
        // this bean.
        return ListUtils.isNotEmpty(availableCarParkSlotVList)?availableCarParkSlotVList:new ArrayList<CarParkSlotVBean>();
    }

    public void setAvailableCarParkSlotVList(List<CarParkSlotVBean> availableCarParkSlotVList) {
        this.availableCarParkSlotVList = availableCarParkSlotVList;
    }

    public CarParkSuitVBean getCarParkSuitV() {
        // A missing package yields a fresh empty CarParkSuitVBean, which is not stored back, so
        // repeated calls return different objects.
        return carParkSuitV ==null? new CarParkSuitVBean(): carParkSuitV;
    }

    public void setCarParkSuitV(CarParkSuitVBean carParkSuitV) {
        this.carParkSuitV = carParkSuitV;
    }

}
