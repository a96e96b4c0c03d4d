/*
 * Models one review record that buildBean parses from JSON, reading two integer keys and five
 * string keys through JSONHelper and storing each through its setter.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class DiscussInfo {
	/**
	 * avgPrice and starCnt are ints read with JSONHelper.getInt, and they stay 0 on an instance
	 * created without buildBean.
	 */
	int avgPrice;
	String discussContent;
	String id;
	String intime;
	String inuser;
	String inuserName;
	int starCnt;
	/**
	 * Builds a new instance on each call; intime and inuser are copied as plain strings, with no
	 * date parsing or user lookup done here.
	 */
	public static DiscussInfo buildBean(JSONObject object){
		DiscussInfo discussInfo=new DiscussInfo();
		discussInfo.setAvgPrice(JSONHelper.getInt(object, "avgPrice"));
		discussInfo.setDiscussContent(JSONHelper.getString(object, "discussContent"));
		discussInfo.setId(JSONHelper.getString(object, "id"));
		discussInfo.setIntime(JSONHelper.getString(object, "intime"));
		discussInfo.setInuser(JSONHelper.getString(object, "inuser"));
		discussInfo.setInuserName(JSONHelper.getString(object, "inuserName"));
		discussInfo.setStarCnt(JSONHelper.getInt(object, "starCnt"));
		return discussInfo;

	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInuser() {
		return inuser;
	}

	public void setInuser(String inuser) {
		this.inuser = inuser;
	}

	public String getInuserName() {
		return inuserName;
	}

	public void setInuserName(String inuserName) {
		this.inuserName = inuserName;
	}

	public int getStarCnt() {
		return starCnt;
	}

	public void setStarCnt(int starCnt) {
		this.starCnt = starCnt;
	}

	public int getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(int avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getDiscussContent() {
		return discussContent;
	}

	public void setDiscussContent(String discussContent) {
		this.discussContent = discussContent;
	}

	public String getIntime() {
		return intime;
	}

	public void setIntime(String intime) {
		this.intime = intime;
	}

}
