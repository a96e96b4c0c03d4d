/*
 * Holds payment support flags and minimum-order and freight amounts, built by hand from an
 * org.json JSONObject in buildBean rather than by Gson. buildBean reads each key through
 * JSONHelper and stores it with the setters, so adding a field also means adding a line there.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class SubjectInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Fields have package access, so classes in com.braberel.domain can read them without the
	 * getters.
	 */
	String sub_alipay;//支付宝
	String sub_is_onlinepay;//0不支持，1支持
	String sub_minprice;//最低起送费
	String sub_unionpay;//银联
	String canGiveOthers;//可赠送
	/**
	 * minMoney and freightMoney are ints here, while ServerOrderInfo holds fields of the same
	 * names as Strings.
	 */
	int minMoney;//最低起送
	int freightMoney;//运费
	/**
	 * Reads the five text keys with JSONHelper.getString and the two numeric keys with
	 * JSONHelper.getInt, then returns a new instance; what gets stored for a missing key depends
	 * on JSONHelper.
	 */
	public static SubjectInfo buildBean(JSONObject obj){
		SubjectInfo subjectInfo=new SubjectInfo();
		subjectInfo.setSub_alipay(JSONHelper.getString(obj, "sub_alipay"));
		subjectInfo.setSub_is_onlinepay(JSONHelper.getString(obj, "sub_is_onlinepay"));
		subjectInfo.setSub_minprice(JSONHelper.getString(obj, "sub_minprice"));
		subjectInfo.setSub_unionpay(JSONHelper.getString(obj, "sub_unionpay"));
		subjectInfo.setCanGiveOthers(JSONHelper.getString(obj, "canGiveOthers"));
		subjectInfo.setFreightMoney(JSONHelper.getInt(obj, "freightMoney"));
		subjectInfo.setMinMoney(JSONHelper.getInt(obj, "minMoney"));
		return subjectInfo;
	}
	public int getMinMoney() {
		return minMoney;
	}
	public void setMinMoney(int minMoney) {
		this.minMoney = minMoney;
	}
	public int getFreightMoney() {
		return freightMoney;
	}
	public void setFreightMoney(int freightMoney) {
		this.freightMoney = freightMoney;
	}
	public String getSub_is_onlinepay() {
		return sub_is_onlinepay;
	}
	public void setSub_is_onlinepay(String sub_is_onlinepay) {
		this.sub_is_onlinepay = sub_is_onlinepay;
	}
	public String getCanGiveOthers() {
		return canGiveOthers;
	}
	public void setCanGiveOthers(String canGiveOthers) {
		this.canGiveOthers = canGiveOthers;
	}
	public String getSub_alipay() {
		return sub_alipay;
	}
	public void setSub_alipay(String sub_alipay) {
		this.sub_alipay = sub_alipay;
	}
	public String getSub_unionpay() {
		return sub_unionpay;
	}
	public void setSub_unionpay(String sub_unionpay) {
		this.sub_unionpay = sub_unionpay;
	}
	public String getSub_minprice() {
		return sub_minprice;
	}
	public void setSub_minprice(String sub_minprice) {
		this.sub_minprice = sub_minprice;
	}
}
