/*
 * Holds one topic entry with its attachments and builds it from a JSON object. buildBean copies
 * six string values through JSONHelper.getString, then walks the "annexs" array, turning each
 * element into an AnnexInfo that carries only id and name. It stores the resulting list on the new
 * instance, and the getters and setters expose the same fields afterwards.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import com.belvabex.common.entity.AnnexInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkRoomInfo implements Serializable{
	private static final long serialVersionUID = 7709389457310388209L;
	
	private String neighborId;
	private String topicTitle;
	private String topicDate;
	private String topicPraise;
	private String commonMsgCount;
	private String content;
	private ArrayList<AnnexInfo>AnnexInfo;
	/**
	 * getJSONArray throws JSONException when "annexs" is absent or not an array, so the whole
	 * topic fails to build; an empty array instead yields an empty list rather than null.
	 */
	public static MyWorkRoomInfo buildBean(JSONObject obj) throws JSONException{
		MyWorkRoomInfo info=new MyWorkRoomInfo();
		info.setNeighborId(JSONHelper.getString(obj, "neighborId"));
		info.setTopicTitle(JSONHelper.getString(obj, "topicTitle"));
		info.setTopicDate(JSONHelper.getString(obj, "topicDate"));
		info.setTopicPraise(JSONHelper.getString(obj, "topicPraise"));
		info.setCommonMsgCount(JSONHelper.getString(obj, "commonMsgCount"));
		info.setContent(JSONHelper.getString(obj, "content"));
		
		JSONArray array=obj.getJSONArray("annexs");
		ArrayList<AnnexInfo>mlist=new ArrayList<AnnexInfo>();
		// Keeps the array's order, so element i becomes list entry i; for example, two attachments
		// give a two-item list.
		for (int i = 0; i < array.length(); i++) {
			JSONObject object=array.getJSONObject(i);
			AnnexInfo mannexInfo=new AnnexInfo();
			mannexInfo.setId(JSONHelper.getString(object, "id"));
			mannexInfo.setName(JSONHelper.getString(object, "name"));
			mlist.add(mannexInfo);
		}
		
		info.setAnnexInfo(mlist);
		return info;
	}
	public String getNeighborId() {
		return neighborId;
	}
	public void setNeighborId(String neighborId) {
		this.neighborId = neighborId;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}
	public String getTopicDate() {
		return topicDate;
	}
	public void setTopicDate(String topicDate) {
		this.topicDate = topicDate;
	}
	public String getTopicPraise() {
		return topicPraise;
	}
	public void setTopicPraise(String topicPraise) {
		this.topicPraise = topicPraise;
	}
	public String getCommonMsgCount() {
		return commonMsgCount;
	}
	public void setCommonMsgCount(String commonMsgCount) {
		this.commonMsgCount = commonMsgCount;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public ArrayList<AnnexInfo> getAnnexInfo() {
		return AnnexInfo;
	}
	public void setAnnexInfo(ArrayList<AnnexInfo> annexInfo) {
		// Here AnnexInfo names the field, not the type, because Java resolves a simple name to a
		// variable before a type; the list is stored as passed.
		AnnexInfo = annexInfo;
	}
	

}
