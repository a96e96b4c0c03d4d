/*
 * Holds one redeemable product read from a server JSON object. The static buildBean factory reads
 * ten keys through JSONHelper and passes each value to the matching setter. The getters and
 * setters are plain field access with no checks, so the object keeps exactly what the JSON
 * supplied. Instances implement Serializable, so they can travel wherever Java serialization is
 * used.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ExchangeProduct implements Serializable {

	/**
	 * Pinned version id that Java serialization checks when reading an instance back; keep it
	 * unchanged so that serialized forms written earlier stay readable.
	 */
	private static final long serialVersionUID = 1L;

	// 可兑换时间-开始
	long availableFrom;
	// 可兑换时间-结束
	long availableTo;
	// 商品名称
	String name;
	// 商品图片
	String picUrl;
	// 销售价格
	int price;
	// 商品Id
	String productId;
	// 剩余库存
	int remainingNumber;
	// 需要积分
	int requiredScore;
	// 提示信息
	String tips;
	// 单位
	String unit;

	/**
	 * 设置Bean的值
	 */
	public static ExchangeProduct buildBean(JSONObject json) {
		// Fields start at their defaults and are then overwritten one by one. No key is checked
		// first, so whatever JSONHelper yields for an absent key is stored as it is.
		ExchangeProduct info = new ExchangeProduct();
		// Both availability bounds are read as long, so values beyond the int range fit. This code
		// does not fix their unit.
		info.setAvailableFrom(JSONHelper.getLong(json, "availableFrom"));
		info.setAvailableTo(JSONHelper.getLong(json, "availableTo"));
		info.setName(JSONHelper.getString(json, "name"));
		info.setPicUrl(JSONHelper.getString(json, "picUrl"));
		// price, remainingNumber and requiredScore are read as int, while name, picUrl, productId,
		// tips and unit are read as strings.
		info.setPrice(JSONHelper.getInt(json, "price"));
		info.setProductId(JSONHelper.getString(json, "productId"));
		info.setRemainingNumber(JSONHelper.getInt(json, "remainingNumber"));
		info.setRequiredScore(JSONHelper.getInt(json, "requiredScore"));
		info.setTips(JSONHelper.getString(json, "tips"));
		info.setUnit(JSONHelper.getString(json, "unit"));
		return info;
	}

	public long getAvailableTo() {
		return availableTo;
	}

	public void setAvailableTo(long availableTo) {
		this.availableTo = availableTo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getRequiredScore() {
		return requiredScore;
	}

	public void setRequiredScore(int requiredScore) {
		this.requiredScore = requiredScore;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

}
