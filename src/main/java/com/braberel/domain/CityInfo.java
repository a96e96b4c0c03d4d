/*
 * Represents a city read from JSON, storing its name, id and pin in generically named fields
 * behind city-named accessors; buildBean fills only those three and leaves name and sortLetters
 * for callers to set.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class CityInfo implements Serializable{
	/**
	 * As the accessors show, codewordId holds the city id, remark the pin and value the city name.
	 */
	String codewordId;
	String remark;
	String value;
	private String sortLetters;
	private String name;
	private static final long serialVersionUID =1L;


	public String getCityName() {
		return value;
	}

	public void setCityName(String cityName) {
		value = cityName;
	}

	public String getCityId() {
		return codewordId;
	}

	public void setCityId(String cityId) {
		this.codewordId = cityId;
	}

	public String getPin() {
		return remark;
	}

	public void setPin(String pin) {
		this.remark = pin;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	/**
	 * Reads the keys cityName, cityId and pin through JSONHelper; name and sortLetters stay null.
	 */
	public static CityInfo buildBean(JSONObject object){
		CityInfo info=new CityInfo();
		info.setCityName(JSONHelper.getString(object, "cityName"));
		info.setCityId(JSONHelper.getString(object, "cityId"));
		info.setPin(JSONHelper.getString(object, "pin"));
		return info;
	}
}
