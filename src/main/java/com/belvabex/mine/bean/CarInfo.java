/*
 * Holds one car record as listed by getCarInfo, with the id, plate, colour, brand, series and
 * parking address kept as strings. The class is Serializable, so a record can be passed along as a
 * whole, and accessors read and write each field.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInfo implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 2712425415795366405L;
	/**
	 * Each serialized name equals its field name, so a renamed Java field keeps its JSON key.
	 */
	@SerializedName("carBrand")
	private String carBrand;
	@SerializedName("carBrandSeries")
	private String carBrandSeries;
	@SerializedName("carColor")
	private String carColor;
	/**
	 * carId is the value that updateCarInfo and deleteCarInfo expect as their carId query
	 * parameter.
	 */
	@SerializedName("carId")
	private String carId;
	@SerializedName("carNum")
	private String carNum;
	@SerializedName("parkingAddress")
	private String parkingAddress;
	public String getCarBrand() {
		return carBrand;
	}
	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}
	public String getCarBrandSeries() {
		return carBrandSeries;
	}
	public void setCarBrandSeries(String carBrandSeries) {
		this.carBrandSeries = carBrandSeries;
	}
	public String getCarColor() {
		return carColor;
	}
	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getParkingAddress() {
		return parkingAddress;
	}
	public void setParkingAddress(String parkingAddress) {
		this.parkingAddress = parkingAddress;
	}


}
