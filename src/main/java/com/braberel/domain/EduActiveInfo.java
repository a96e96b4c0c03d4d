/*
 * Represents an activity item parsed from JSON; buildBean reads five string keys through
 * JSONHelper and stores them, and the accessors expose them afterwards.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EduActiveInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -4864748563217601616L;
	private String activityId;
	private String picUrl;
	private String publishTime;
	private String title;
	private String url;
	public static EduActiveInfo buildBean(JSONObject obj) throws JSONException{
		EduActiveInfo info=new EduActiveInfo();
		info.setActivityId(JSONHelper.getString(obj, "activityId"));
		// The JSON key pic_url reaches the picUrl field through the underscore-named accessors, so
		// the key and the field name differ.
		info.setPic_url(JSONHelper.getString(obj, "pic_url"));
		info.setPublishTime(JSONHelper.getString(obj, "publishTime"));
		info.setTitle(JSONHelper.getString(obj, "title"));
		info.setUrl(JSONHelper.getString(obj, "url"));
		return info;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getPic_url() {
		return picUrl;
	}

	public void setPic_url(String pic_url) {
		this.picUrl = pic_url;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
