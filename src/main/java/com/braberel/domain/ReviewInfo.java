/*
 * Holds one review with its reply and two integer ratings, built from a JSON object by buildBean.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ReviewInfo implements Serializable  {
	private static final long serialVersionUID = 1L;
	String aContent;//回复内容
	int aQuality;//服务质量
	int aSpeed;// 配送速度
	String aTime;// 回复时间
	String rContent;// 评论内容
	String userName;// 用户名称
	
	/**
	 * Creates a new instance and copies the six keys aContent, aQuality, aSpeed, aTime, rContent
	 * and userName into it through JSONHelper. The two ratings are read as integers and the other
	 * four keys as strings, so the result mirrors the object field by field with no further
	 * checks.
	 */
	public static ReviewInfo buildBean(JSONObject obj) {
		ReviewInfo bean = new ReviewInfo();
		bean.setaContent(JSONHelper.getString(obj, "aContent"));
		bean.setaQuality(JSONHelper.getInt(obj, "aQuality"));
		bean.setaSpeed(JSONHelper.getInt(obj, "aSpeed"));
		bean.setaTime(JSONHelper.getString(obj, "aTime"));
		bean.setrContent(JSONHelper.getString(obj, "rContent"));
		bean.setUserName(JSONHelper.getString(obj, "userName"));
		return bean;
	}


	public int getaQuality() {
		return aQuality;
	}
	public void setaQuality(int aQuality) {
		this.aQuality = aQuality;
	}
	public int getaSpeed() {
		return aSpeed;
	}
	public void setaSpeed(int aSpeed) {
		this.aSpeed = aSpeed;
	}
	public String getaTime() {
		return aTime;
	}
	public void setaTime(String aTime) {
		this.aTime = aTime;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getaContent() {
		return aContent;
	}
	public void setaContent(String aContent) {
		this.aContent = aContent;
	}
	public String getrContent() {
		return rContent;
	}
	public void setrContent(String rContent) {
		this.rContent = rContent;
	}

}
