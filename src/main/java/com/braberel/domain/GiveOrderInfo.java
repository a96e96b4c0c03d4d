/*
 * Bundles the identifiers needed to place an order: community, subject, money type and an optional
 * red packet. buildBean assembles all four from plain strings.
 */
package com.braberel.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class GiveOrderInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String communityId;
	private String subjectId;

	/**
	 * redPacketId stays null unless buildBean receives a non-empty value or the setter is called.
	 */
	private String redPacketId,moneyType;

	/**
	 * 构建Bean的实体
	 *
	 * @param communityId    id
	 * @param subjectId    id
	 */
	public static GiveOrderInfo buildBean(String communityId, String moneyType, String subjectId, String redPacketId) {
		GiveOrderInfo giveOrderInfo = new GiveOrderInfo();
		try {
			giveOrderInfo.setCommunityId(communityId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// subjectId and moneyType are stored unchecked, so null or empty input is kept as given.
		giveOrderInfo.setSubjectId(subjectId);
		giveOrderInfo.setMoneyType(moneyType);
		// TextUtils.isEmpty is true for both null and "", so either input leaves redPacketId null
		// instead of storing an empty string.
		if (!TextUtils.isEmpty(redPacketId)) {
			giveOrderInfo.setRedPacketId(redPacketId);
		}
		return giveOrderInfo;
	}

	public String getRedPacketId() {
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
}
