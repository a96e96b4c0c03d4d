/*
 * Holds a camera-group application parsed from JSON, plus a selection flag kept only on the
 * client. buildBean copies nine string keys through JSONHelper into the fields; every value,
 * including status, counts and times, stays a string for callers to interpret.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	记录萤石云摄像头申请的实体信息
 *
 */
public class EZCameraApplyInfo implements Serializable {
	String groupName;//申请的名称
	String id;//申请id
	String status;//申请状态
	String description;//申请描述
	String applyTime;//申请时间
    String intime;//录入时间
    String inuser;
    String groupType;
    /**
     * userCount is kept as the string delivered, so numeric comparisons need explicit parsing.
     */
    String userCount;
    /**
     * buildBean does not set this flag; it starts false on every new instance and changes only
     * through setSelected.
     */
    boolean isSelected=false;

	/**
	 * Each call returns a new instance with isSelected false, so selection state from an earlier
	 * list is not carried over when data is parsed again.
	 */
	public static EZCameraApplyInfo buildBean(JSONObject object)throws JSONException{
		EZCameraApplyInfo info=new EZCameraApplyInfo();
		info.setGroupName(JSONHelper.getString(object, "groupName"));
		info.setId(JSONHelper.getString(object, "id"));
		info.setDescription(JSONHelper.getString(object, "description"));
		info.setIntime(JSONHelper.getString(object, "intime"));
		info.setInuser(JSONHelper.getString(object, "inuser"));
		info.setGroupType(JSONHelper.getString(object, "groupType"));
		info.setUserCount(JSONHelper.getString(object, "userCount"));
		info.setStatus(JSONHelper.getString(object, "status"));
		info.setApplyTime(JSONHelper.getString(object, "applyTime"));

		return info;

	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getInuser() {
		return inuser;
	}

	public void setInuser(String inuser) {
		this.inuser = inuser;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getIntime() {
		return intime;
	}

	public void setIntime(String intime) {
		this.intime = intime;
	}

}
