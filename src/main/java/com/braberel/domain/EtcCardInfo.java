/*
 * Holds an ETC card list entry in three generic fields, exposed as content, type id and type name.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import org.json.JSONObject;

/**
 * 业主绑定的ETC卡列表信息
 *
 */
public class EtcCardInfo {
	String codewordId;
	String remark;
	String value;
	public String getContent() {
		return remark;
	}
	public void setContent(String content) {
		remark = content;
	}
	public String getTypeId() {
		return codewordId;
	}
	public void setTypeId(String typeId) {
		this.codewordId = typeId;
	}
	public String getTypeName() {
		return value;
	}
	public void setTypeName(String typeName) {
		this.value = typeName;
	}
	/**
	 * Fills all three fields from the keys typeId, typeName and content.
	 */
	public static EtcCardInfo buildBean(JSONObject obj){
		EtcCardInfo bindETCInfo=new EtcCardInfo();
		bindETCInfo.setTypeId(JSONHelper.getString(obj, "typeId"));
		bindETCInfo.setTypeName(JSONHelper.getString(obj, "typeName"));
		bindETCInfo.setContent(JSONHelper.getString(obj, "content"));
		return bindETCInfo;		
	}
	/**
	 * Reads only the jubName key into the type name; the id and content stay null, so this variant
	 * fits responses that carry just a name.
	 */
	public static EtcCardInfo buildBean1(JSONObject obj){
		EtcCardInfo bindETCInfo=new EtcCardInfo();
		bindETCInfo.setTypeName(JSONHelper.getString(obj, "jubName"));
		return bindETCInfo;		
	}
}
