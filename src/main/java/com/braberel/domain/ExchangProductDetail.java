/*
 * Models a redeemable product's details parsed from one JSON object. buildBean first turns the
 * album array into a list of strings, then copies long, int and string keys through JSONHelper
 * into the fields. The getters and setters expose the result, and the class is Serializable so an
 * instance can be passed whole.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangProductDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	List<String> album;
	/**
	 * availableFrom and availableTo are longs read with JSONHelper.getLong; this code applies no
	 * unit or time zone to them.
	 */
	long availableFrom;
	long availableTo;
	String detailDesc;
	int maxRedeemNumber;
	String name;
	String picUrl;
	int price;
	String productId;
	int productStatus;
	int requiredScore;
	String terms;
	String tips;
	String unit;
	/**
	 * remainingNumber and maxRedeemNumber are separate counts; nothing here checks one against the
	 * other.
	 */
	int remainingNumber;
	/**
	 * The JSON key read into this field is also spelled ptoductType, and the lookup depends on
	 * that exact string.
	 */
	int ptoductType;

	public static ExchangProductDetail buildBean(JSONObject o) throws JSONException {
		ExchangProductDetail info = new ExchangProductDetail();
		// Unlike the other reads, album uses getJSONArray directly, so a missing or non-array
		// album throws JSONException and stops the whole build instead of falling back to a
		// default.
		JSONArray array = o.getJSONArray("album");
		List<String> strings = new ArrayList<String>();
		// Each element is taken with getString, so an album of two URLs gives a list of size two
		// in the same order, and an empty array gives an empty list rather than null.
		for (int i = 0; i < array.length(); i++) {
			String pic = array.getString(i);
			strings.add(pic);
		}
		// The list is stored by reference, so later changes made through getAlbum alter this
		// instance.
		info.setAlbum(strings);
		info.setAvailableFrom(JSONHelper.getLong(o, "availableFrom"));
		info.setAvailableTo(JSONHelper.getLong(o, "availableTo"));
		info.setDetailDesc(JSONHelper.getString(o, "detailDesc"));
		info.setMaxRedeemNumber(JSONHelper.getInt(o, "maxRedeemNumber"));
		info.setName(JSONHelper.getString(o, "name"));
		info.setPicUrl(JSONHelper.getString(o, "picUrl"));
		info.setPrice(JSONHelper.getInt(o, "price"));
		info.setProductId(JSONHelper.getString(o, "productId"));
		info.setProductStatus(JSONHelper.getInt(o, "productStatus"));
		info.setPtoductType(JSONHelper.getInt(o,"ptoductType"));
		info.setRemainingNumber(JSONHelper.getInt(o, "remainingNumber"));
		info.setRequiredScore(JSONHelper.getInt(o, "requiredScore"));
		info.setTerms(JSONHelper.getString(o, "terms"));
		info.setTips(JSONHelper.getString(o, "tips"));
		info.setUnit(JSONHelper.getString(o, "unit"));
		return info;
	}

	public int getPtoductType() {
		return ptoductType;
	}

	public void setPtoductType(int ptoductType) {
		this.ptoductType = ptoductType;
	}

	public long getAvailableTo() {
		return availableTo;
	}

	public void setAvailableTo(long availableTo) {
		this.availableTo = availableTo;
	}

	public int getRequiredScore() {
		return requiredScore;
	}

	public void setRequiredScore(int requiredScore) {
		this.requiredScore = requiredScore;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public List<String> getAlbum() {
		return album;
	}

	public void setAlbum(List<String> album) {
		this.album = album;
	}

	public int getMaxRedeemNumber() {
		return maxRedeemNumber;
	}

	public void setMaxRedeemNumber(int maxRedeemNumber) {
		this.maxRedeemNumber = maxRedeemNumber;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getAvailableFrom() {
		return availableFrom;
	}

	public void setAvailableFrom(long availableFrom) {
		this.availableFrom = availableFrom;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public int getRemainingNumber() {
		return remainingNumber;
	}

	public void setRemainingNumber(int remainingNumber) {
		this.remainingNumber = remainingNumber;
	}
}
