/*
 * Holds a community record built from JSON: buildBean copies six string keys into fields of the
 * same names through JSONHelper, and the getters and setters expose them afterwards. Every field,
 * including the entry switch, stays a raw string, so callers must interpret values such as the
 * switch themselves.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

public class CmtBean {
	private String communityId;
	private String communityName;
	private String communityPhone;
	private String userAddressExamine;
	private String healthHomeUrl;//主页URL
	private String healthH5Enable;//入口开关

	/**
	 * Each key is read with JSONHelper.getString, so what a missing key yields depends on that
	 * helper; the keys must match the server's names exactly, because no fallback names are tried.
	 */
	public static CmtBean buildBean(JSONObject object) {
		CmtBean cmtBean = new CmtBean();
		cmtBean.setCommunityId(JSONHelper.getString(object, "communityId"));
		cmtBean.setCommunityName(JSONHelper.getString(object, "communityName"));
		cmtBean.setCommunityPhone(JSONHelper.getString(object, "communityPhone"));
		cmtBean.setUserAddressExamine(JSONHelper.getString(object, "userAddressExamine"));
		cmtBean.setHealthHomeUrl(JSONHelper.getString(object, "healthHomeUrl"));
		cmtBean.setHealthH5Enable(JSONHelper.getString(object, "healthH5Enable"));
		return cmtBean;
	}

	public String getCommunityPhone() {
		return communityPhone;
	}

	public void setCommunityPhone(String communityPhone) {
		this.communityPhone = communityPhone;
	}

	public String getUserAddressExamine() {
		return userAddressExamine;
	}

	public void setUserAddressExamine(String userAddressExamine) {
		this.userAddressExamine = userAddressExamine;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getHealthHomeUrl() {
		return healthHomeUrl;
	}

	public void setHealthHomeUrl(String healthHomeUrl) {
		this.healthHomeUrl = healthHomeUrl;
	}

	public String getHealthH5Enable() {
		return healthH5Enable;
	}

	public void setHealthH5Enable(String healthH5Enable) {
		this.healthH5Enable = healthH5Enable;
	}
}
