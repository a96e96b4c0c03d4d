/*
 * Holds a shop's extra delivery and service settings, all kept as strings: the delivery type, the
 * on-site and user-self options with their times, and the on-site prices and address.
 * getDeliveryString turns a delivery code into localized text from Android string resources. The
 * *2 getters pass the on-site price fields through getInt, which returns whole numbers without
 * decimals.
 */
package com.braberel.domain;

import android.content.Context;

import com.braberel.R;

import java.io.Serializable;

/**
 * 商戶擴展
 */
public class BusinessExt implements Serializable{
	/**
	 * Numeric values such as onsiteMinprice are stored as strings, which is why getInt parses them
	 * before display.
	 */
	private String deliverySetting;
	private String deliveryType;
	private String id;
	private String onsiteFreeService;
	private String onsiteIsOpenTime;
	private String onsiteMinprice;
	private String onsiteServiceExpense;
	private String onsiteTimedelay;
	private String onsiteTimedur;
	private String onsiteTimee;
	private String onsiteTimes;
	private String userSelfAddress;
	private String userSelfTimedelay;
	private String userSelfTimedur;
	private String userSelfTimee;
	private String userSelfTimes;

	public String getDeliverySetting() {
		return deliverySetting;
	}

	public void setDeliverySetting(String deliverySetting) {
		this.deliverySetting = deliverySetting;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	/**
	 * Maps the given type, not the deliveryType field, to a string resource: "1", "2" and "3" each
	 * select one text, and any other value gives an empty string. A switch on a null String throws
	 * NullPointerException, so callers must pass a non-null code.
	 */
	public String getDeliveryString(Context context, String type) {
		switch (type) {
		case "1":
			return context.getString(R.string.express_send);
		case "2":
			return context.getString(R.string.order_to_the_door);
		case "3":
			return context.getString(R.string.user_go_to_the_shop);
		}
		return "";
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOnsiteFreeService() {
		return onsiteFreeService;
	}

	public void setOnsiteFreeService(String onsiteFreeService) {
		this.onsiteFreeService = onsiteFreeService;
	}

	public String getOnsiteIsOpenTime() {
		return onsiteIsOpenTime;
	}

	public void setOnsiteIsOpenTime(String onsiteIsOpenTime) {
		this.onsiteIsOpenTime = onsiteIsOpenTime;
	}

	public String getOnsiteMinprice() {
		return onsiteMinprice;
	}

	/**
	 * Returns onsiteMinprice through getInt: "20.0" becomes "20", and "20.5" stays as stored.
	 */
	public String getOnsiteMinprice2() {
		return getInt(onsiteMinprice);
	}

	public void setOnsiteMinprice(String onsiteMinprice) {
		this.onsiteMinprice = onsiteMinprice;
	}

	public String getOnsiteServiceExpense() {
		return onsiteServiceExpense;
	}

	/**
	 * Display form of onsiteServiceExpense, made by the same rule.
	 */
	public String getOnsiteServiceExpense2() {
		return getInt(onsiteServiceExpense);
	}

	/**
	 * Uses the same rule as BusinessBean.getInt: a whole number loses its decimals, and anything
	 * else is returned as given, including null or text that fails to parse. Only the parsed value
	 * is compared, so "5.000" gives "5" but "5.10" stays "5.10".
	 */
	public String getInt(String s) {
		try {
			Double d = Double.parseDouble(s);
			if (d.intValue() - d == 0) {
				return String.valueOf(d.intValue());
			} else {
				return s;
			}
		} catch (Exception e) {
			return s;
		}
	}

	public void setOnsiteServiceExpense(String onsiteServiceExpense) {
		this.onsiteServiceExpense = onsiteServiceExpense;
	}

	public String getOnsiteTimedelay() {
		return onsiteTimedelay;
	}

	public void setOnsiteTimedelay(String onsiteTimedelay) {
		this.onsiteTimedelay = onsiteTimedelay;
	}

	public String getOnsiteTimedur() {
		return onsiteTimedur;
	}

	public void setOnsiteTimedur(String onsiteTimedur) {
		this.onsiteTimedur = onsiteTimedur;
	}

	public String getOnsiteTimee() {
		return onsiteTimee;
	}

	public void setOnsiteTimee(String onsiteTimee) {
		this.onsiteTimee = onsiteTimee;
	}

	public String getOnsiteTimes() {
		return onsiteTimes;
	}

	public void setOnsiteTimes(String onsiteTimes) {
		this.onsiteTimes = onsiteTimes;
	}

	public String getUserSelfAddress() {
		return userSelfAddress;
	}

	public void setUserSelfAddress(String userSelfAddress) {
		this.userSelfAddress = userSelfAddress;
	}

	public String getUserSelfTimedelay() {
		return userSelfTimedelay;
	}

	public void setUserSelfTimedelay(String userSelfTimedelay) {
		this.userSelfTimedelay = userSelfTimedelay;
	}

	public String getUserSelfTimedur() {
		return userSelfTimedur;
	}

	public void setUserSelfTimedur(String userSelfTimedur) {
		this.userSelfTimedur = userSelfTimedur;
	}

	public String getUserSelfTimee() {
		return userSelfTimee;
	}

	public void setUserSelfTimee(String userSelfTimee) {
		this.userSelfTimee = userSelfTimee;
	}

	public String getUserSelfTimes() {
		return userSelfTimes;
	}

	public void setUserSelfTimes(String userSelfTimes) {
		this.userSelfTimes = userSelfTimes;
	}

}
