/*
 * Describes a user's garden, block, building and room selection read from JSON. buildBean fills
 * six fields through JSONHelper: blockName, communityDetailId, gardenPin, buildingNumber,
 * hasHouseInfo and roomId. It leaves name, sortLetters and gardenDetail null, so code that needs
 * them must call their setters. sortLetters holds the first pinyin letter of the displayed data,
 * according to its comment.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class GardenBuildInfo implements Serializable {
	/**
	 * Pinned version id checked by Java serialization when an instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 获取楼盘详情所需的Id
	 */
	String communityDetailId;
//	用户楼栋名
//	roomId 业主房间 Id
	String blockName,buildingNumber,roomId,gardenPin,gardenDetail;

	//是否有房间信息
	int hasHouseInfo;
	/**
	 * buildBean never reads this field; it keeps whatever setName stored, or null.
	 */
	private String name;
	//显示数据的拼音的首字母
	private String sortLetters;

	public String getGardenDetail() {
		return gardenDetail;
	}

	public void setGardenDetail(String gardenDetail) {
		this.gardenDetail = gardenDetail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getCommunityDetailId() {
		return communityDetailId;
	}

	public void setCommunityDetailId(String communityDetailId) {
		this.communityDetailId = communityDetailId;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public String getBuildingNumber() {
		return buildingNumber;
	}

	public void setBuildingNumber(String buildingNumber) {
		this.buildingNumber = buildingNumber;
	}

	public String getGardenPin() {
		return gardenPin;
	}

	public void setGardenPin(String gardenPin) {
		this.gardenPin = gardenPin;
	}

	/**
	 * Returns the int flag exactly as parsed. This class assigns no meaning to particular values.
	 */
	public int getHasHouseInfo() {
        return hasHouseInfo;
    }

	public void setHasHouseInfo(int hasHouseInfo) {
		this.hasHouseInfo = hasHouseInfo;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	/**
	 * Reads only six keys. Calling it does not reset the other three fields, because each call
	 * starts from a fresh instance.
	 */
	public static GardenBuildInfo buildBean(JSONObject jsonObject) {
		GardenBuildInfo info = new GardenBuildInfo();
		info.setBlockName(JSONHelper.getString(jsonObject, "blockName"));
		info.setCommunityDetailId(JSONHelper.getString(jsonObject,"communityDetailId"));
		info.setGardenPin(JSONHelper.getString(jsonObject,"gardenPin"));
		info.setBuildingNumber(JSONHelper.getString(jsonObject,"buildingNumber"));
		info.setHasHouseInfo(JSONHelper.getInt(jsonObject,"hasHouseInfo"));
		info.setRoomId(JSONHelper.getString(jsonObject,"roomId"));
		return info;
	}
}
