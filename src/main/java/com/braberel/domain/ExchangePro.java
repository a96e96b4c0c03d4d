/*
 * Represents an exchange order parsed from JSON together with its ordered items. buildBean copies
 * the order's string and int keys through JSONHelper and turns the orderItem array into
 * ExchangeProItem objects through ExchangeProItem.buildBean, one per element. The fields picurl,
 * name, requiredScore, bookedNumber and productId mirror item-level values but buildBean does not
 * fill them, so they keep their defaults until a caller sets them.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePro {
	String acceptDateTime;
	String contactAddress;
	String contactName;
	String contactPhoneNumber;
	String feedback;
	String orderCode;
	/**
	 * Holds one ExchangeProItem for each element of the JSON orderItem array, in array order.
	 */
	List<ExchangeProItem> orderItem;
	int orderStatus;
	String processDateTime;
	/**
	 * requiredTotalScore is read straight from the JSON; it is not computed from the items'
	 * requiredScore and bookedNumber values.
	 */
	int requiredTotalScore;
	String serviceName;
	String submitDateTime;
	String picurl;
	String name;

	/**
	 * These three, along with picurl and name above, stay 0 or null after buildBean, which sets
	 * none of them.
	 */
	int requiredScore;
	int bookedNumber;
	String productId;

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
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

	/**
	 * Declares JSONException because the orderItem step below reads the array and its elements
	 * with org.json calls that throw.
	 */
	public static ExchangePro buildBean(JSONObject object) throws JSONException{
		ExchangePro info=new ExchangePro();
		info.setAcceptDateTime(JSONHelper.getString(object, "acceptDateTime"));
		info.setContactAddress(JSONHelper.getString(object, "contactAddress"));
		info.setContactName(JSONHelper.getString(object, "contactName"));
		info.setContactPhoneNumber(JSONHelper.getString(object,"contactPhoneNumber"));
		info.setFeedback(JSONHelper.getString(object, "feedback"));
		info.setOrderCode(JSONHelper.getString(object, "orderCode"));
		List<ExchangeProItem> strings = new ArrayList<ExchangeProItem>();
		// getJSONArray throws JSONException when orderItem is missing or not an array, so such an
		// order fails to parse at all rather than getting an empty list.
		JSONArray array = object.getJSONArray("orderItem");
		for (int i = 0; i < array.length() ; i++) {
			// getJSONObject throws if an element is not an object; each element becomes one item,
			// so an array of three objects yields three items in the same order.
			JSONObject obj = array.getJSONObject(i);
			ExchangeProItem exchangeProItem = ExchangeProItem.buildBean(obj);
			strings.add(exchangeProItem);
		}
		// The newly built list is stored by reference and shared with any caller of getOrderItem.
		info.setOrderItem(strings);
		info.setOrderStatus(JSONHelper.getInt(object, "orderStatus"));
		info.setProcessDateTime(JSONHelper.getString(object, "processDateTime"));
		info.setRequiredTotalScore(JSONHelper.getInt(object, "requiredTotalScore"));
		info.setServiceName(JSONHelper.getString(object, "serviceName"));
		info.setSubmitDateTime(JSONHelper.getString(object, "submitDateTime"));
		return info;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getSubmitDateTime() {
		return submitDateTime;
	}

	public void setSubmitDateTime(String submitDateTime) {
		this.submitDateTime = submitDateTime;
	}

	public String getAcceptDateTime() {
		return acceptDateTime;
	}

	public void setAcceptDateTime(String acceptDateTime) {
		this.acceptDateTime = acceptDateTime;
	}

	public String getProcessDateTime() {
		return processDateTime;
	}

	public void setProcessDateTime(String processDateTime) {
		this.processDateTime = processDateTime;
	}

	public List<ExchangeProItem> getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(List<ExchangeProItem> orderItem) {
		this.orderItem = orderItem;
	}

	public String getContactPhoneNumber() {
		return contactPhoneNumber;
	}

	public void setContactPhoneNumber(String contactPhoneNumber) {
		this.contactPhoneNumber = contactPhoneNumber;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getRequiredTotalScore() {
		return requiredTotalScore;
	}

	public void setRequiredTotalScore(int requiredTotalScore) {
		this.requiredTotalScore = requiredTotalScore;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
