/*
 * Holds one evaluation record: ratings, the evaluating user, the content and any reply, together
 * with fields whose names point to an earlier evaluation and to an order. buildBean fills only
 * some of the fields from JSON. The rest keep Java defaults (null for strings, 0 for ints) until
 * their setters are called.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class AssessInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The fields have package access, so other classes in com.braberel.domain can read and write
	 * them without going through the accessors.
	 */
	String appraiseAgain;
	String appraiseUser;
	/**
	 * Ratings and flags are plain ints, so a value that was never set cannot be told apart from
	 * one set to 0.
	 */
	int oldAppraiseSpeed;
	String appraiseUserName;
	String appraiseContent;
	String replyContent;
	int isReply;
	int appraiseQuality;
	int appraiseSpeed;
	
	int appraiseType;
	String replyTime;
	String userAddress;
	
	String orderNum;
	String oldAppraiseContent;
	String oldAppraiseTime;
	String replyUser;
	int oldAppraiseQuality;
	String orderid;
	String objId;
	public String getObjId() {
		return objId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public int getOldAppraiseQuality() {
		return oldAppraiseQuality;
	}
	public void setOldAppraiseQuality(int oldAppraiseQuality) {
		this.oldAppraiseQuality = oldAppraiseQuality;
	}
	public String getReplyUser() {
		return replyUser;
	}
	public void setReplyUser(String replyUser) {
		this.replyUser = replyUser;
	}
	public String getOldAppraiseTime() {
		return oldAppraiseTime;
	}
	public void setOldAppraiseTime(String oldAppraiseTime) {
		this.oldAppraiseTime = oldAppraiseTime;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getOldAppraiseContent() {
		return oldAppraiseContent;
	}
	public void setOldAppraiseContent(String oldAppraiseContent) {
		this.oldAppraiseContent = oldAppraiseContent;
	}
	public int getAppraiseType() {
		return appraiseType;
	}
	public void setAppraiseType(int appraiseType) {
		this.appraiseType = appraiseType;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
	public String getAppraiseAgain() {
		return appraiseAgain;
	}
	public void setAppraiseAgain(String appraiseAgain) {
		this.appraiseAgain = appraiseAgain;
	}
	public String getAppraiseUser() {
		return appraiseUser;
	}
	public void setAppraiseUser(String appraiseUser) {
		this.appraiseUser = appraiseUser;
	}
	public int getOldAppraiseSpeed() {
		return oldAppraiseSpeed;
	}
	public void setOldAppraiseSpeed(int oldAppraiseSpeed) {
		this.oldAppraiseSpeed = oldAppraiseSpeed;
	}
	public String getAppraiseUserName() {
		return appraiseUserName;
	}
	public void setAppraiseUserName(String appraiseUserName) {
		this.appraiseUserName = appraiseUserName;
	}
	public String getAppraiseContent() {
		return appraiseContent;
	}
	public void setAppraiseContent(String appraiseContent) {
		this.appraiseContent = appraiseContent;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	/**
	 * Returns the raw int from the isReply key rather than a boolean; callers compare the value
	 * themselves.
	 */
	public int getIsReply() {
		return isReply;
	}
	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}
	public int getAppraiseQuality() {
		return appraiseQuality;
	}
	public void setAppraiseQuality(int appraiseQuality) {
		this.appraiseQuality = appraiseQuality;
	}
	public int getAppraiseSpeed() {
		return appraiseSpeed;
	}
	public void setAppraiseSpeed(int appraiseSpeed) {
		this.appraiseSpeed = appraiseSpeed;
	}
	
	/**
	 * Reads nine keys: appraiseAgain, appraiseContent, appraiseUser, appraiseUserName and
	 * replyContent as strings, and appraiseQuality, appraiseSpeed, appraiseType and isReply as
	 * ints. replyTime, userAddress, orderNum, orderid, objId, replyUser and the four old* fields
	 * are left unset, so a bean built here returns null or 0 from their getters.
	 */
	public static AssessInfo buildBean(JSONObject json) {
		AssessInfo info = new AssessInfo();
		info.setAppraiseAgain(JSONHelper.getString(json, "appraiseAgain"));
		info.setAppraiseContent(JSONHelper.getString(json, "appraiseContent"));
		// Quality and speed go through JSONHelper.getInt, so how a fractional or non-numeric JSON
		// value becomes an int is decided there, not here.
		info.setAppraiseQuality(JSONHelper.getInt(json, "appraiseQuality"));
		info.setAppraiseSpeed(JSONHelper.getInt(json, "appraiseSpeed"));
		info.setAppraiseType(JSONHelper.getInt(json, "appraiseType"));
		info.setAppraiseUser(JSONHelper.getString(json, "appraiseUser"));
		info.setAppraiseUserName(JSONHelper.getString(json, "appraiseUserName"));
		info.setReplyContent(JSONHelper.getString(json, "replyContent"));
		info.setIsReply(JSONHelper.getInt(json, "isReply"));
		return info;
	}
}
