/*
 * Pairs an id with a description, read from the pointId and pointDesc JSON keys; the point
 * accessors store these in the fields codewordId and value.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class BranchInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	String codewordId;
	String value;

	
	public String getPointId() {
		return codewordId;
	}



	public void setPointId(String pointId) {
		this.codewordId = pointId;
	}



	public String getPointDesc() {
		return value;
	}



	public void setPointDesc(String pointDesc) {
		this.value = pointDesc;
	}



	public static BranchInfo buildBean(JSONObject json) {
		BranchInfo info = new BranchInfo();
		info.setPointId(JSONHelper.getString(json, "pointId"));
		info.setPointDesc(JSONHelper.getString(json, "pointDesc"));
		return info;
	}
}
