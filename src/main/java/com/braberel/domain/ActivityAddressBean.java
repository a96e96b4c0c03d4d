/*
 * Holds one selectable address entry (an id and a name plus a selection flag) and builds it from a
 * JSON object through JSONHelper.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityAddressBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private boolean isSelect = false;
	private String addressId;
	private String addressName;
	
	/**
	 * Copies the three keys through JSONHelper; the flag's initial false is replaced by whatever
	 * JSONHelper.getBool returns for isSelect.
	 */
	public static ActivityAddressBean buildBean(JSONObject json){
		ActivityAddressBean bean=new ActivityAddressBean();
		bean.setAddressId(JSONHelper.getString(json, "addressId"));
		bean.setAddressName(JSONHelper.getString(json, "addressName"));
		bean.setSelect(JSONHelper.getBool(json, "isSelect"));
		return bean;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	
	
	
}
