/*
 * Carries the server's reply to submitting a recharge order, mapped by Gson from three keys. When
 * a key is missing, isSuccess stays false and the two Strings stay null, so a reply without
 * isSuccess reads as a failure.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 提交充值订单
 */
public class SubmitRechargeInfo {
	// 是否成功
	@SerializedName("isSuccess")
	private boolean isSuccess;
	// 充值活动内容id
	@SerializedName("rechargeActivityDetailId")
	private String rechargeActivityDetailId;
	// 下单成功的订单金额(进入支付界面需要)
	@SerializedName("orderMoney")
	private String orderMoney;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public String getRechargeActivityDetailId() {
		return rechargeActivityDetailId;
	}

	public void setRechargeActivityDetailId(String rechargeActivityDetailId) {
		this.rechargeActivityDetailId = rechargeActivityDetailId;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}
}
