/*
 * Carries the details of one activity: its id, name, date, address, item, note, community and a
 * list of participant records. buildBean reads the scalar keys through JSONHelper. It then turns
 * each element of the users array into an ActivityDetailUsersBean by parsing the element's text
 * again as a JSONObject.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String address;
	private String activityId;
	private String item;
	private String activityDate;
	
	private String communityName;
	private String activityName;
	private String note;
	private String communityId;
	/**
	 * Stays null until buildBean finishes the users loop without error, or until setUsers is
	 * called.
	 */
	private ArrayList<ActivityDetailUsersBean> users;
	
	public static ActivityDetailBean buildBean(JSONObject json){
		ActivityDetailBean bean=new ActivityDetailBean();
		bean.setActivityDate(JSONHelper.getString(json, "activityDate"));
		bean.setActivityId(JSONHelper.getString(json, "activityId"));
		bean.setActivityName(JSONHelper.getString(json, "activityName"));
		bean.setAddress(JSONHelper.getString(json, "address"));
		bean.setCommunityId(JSONHelper.getString(json, "communityId"));
		bean.setCommunityName(JSONHelper.getString(json, "communityName"));
		bean.setItem(JSONHelper.getString(json, "item"));
		bean.setNote(JSONHelper.getString(json, "note"));
		// The scalar fields are already set at this point, so they keep their values even if
		// parsing the users array fails below.
		List<Object> objs=JSONHelper.getArrayList(json, "users");
		ArrayList<ActivityDetailUsersBean> userList=new ArrayList<ActivityDetailUsersBean>();
		try {
			for(int i=0;i<objs.size();i++){
				ActivityDetailUsersBean userBean=new ActivityDetailUsersBean();
				// Each element is turned back into text and parsed again, so every element must
				// print as a JSON object; a bare string or number makes the constructor throw
				// JSONException.
				JSONObject obj=new JSONObject(objs.get(i).toString());
				userBean.setUserStatus(JSONHelper.getString(obj, "userStatus"));
				userBean.setUserName(JSONHelper.getString(obj, "userName"));
				userBean.setTelephone(JSONHelper.getString(obj, "telephone"));
				userBean.setActiveUserId(JSONHelper.getString(obj, "activeUserId"));
				userBean.setQrcode(JSONHelper.getString(obj, "qrcode"));
				userList.add(userBean);
			}
			// Runs only after every element has parsed; a JSONException on, say, the third user
			// skips this line, drops the two users already built and leaves users null.
			bean.setUsers(userList);
		} catch (JSONException e) {
			// The error is only printed; the bean is still returned, with its scalar fields
			// filled.
			e.printStackTrace();
		}
		return bean;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
	
	public String getActivityDate() {
		return activityDate;
	}

	public void setActivityDate(String activityDate) {
		this.activityDate = activityDate;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public ArrayList<ActivityDetailUsersBean> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<ActivityDetailUsersBean> users) {
		this.users = users;
	}

	
}
