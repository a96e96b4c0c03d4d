/*
 * Holds one line of an exchange order, built from a JSON object by buildBean, which ExchangePro
 * calls for each element of its orderItem array.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class ExchangeProItem {
	int bookedNumber;
	String name;
	String picurl;
	String productId;
	int requiredScore;

	/**
	 * Reads bookedNumber, name, productId and requiredScore; picurl is not read, so it stays null
	 * unless setPicurl is called.
	 */
	public static ExchangeProItem buildBean(JSONObject object){
		ExchangeProItem info=new ExchangeProItem();
		// The two int keys go through JSONHelper.getInt, and nothing here multiplies bookedNumber
		// by requiredScore.
		info.setBookedNumber(JSONHelper.getInt(object, "bookedNumber"));
		info.setName(JSONHelper.getString(object,"name"));
		info.setProductId(JSONHelper.getString(object,"productId"));
		info.setRequiredScore(JSONHelper.getInt(object,"requiredScore"));
		return info;
	}

	public int getRequiredScore() {
		return requiredScore;
	}

	public void setRequiredScore(int requiredScore) {
		this.requiredScore = requiredScore;
	}

	public int getBookedNumber() {
		return bookedNumber;
	}

	public void setBookedNumber(int bookedNumber) {
		this.bookedNumber = bookedNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
