/*
 * Result of a shop check: an abnormal status code with its message and count, an int flag, a list
 * of invalid products, the pay types the shop offers and a list of orders. All members are plain
 * fields with unchecked accessors, and each list is returned as stored, so it may be null.
 */
package com.braberel.domain.resp;

import com.braberel.activity.business.paytype.PayType;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.List;

public class ShopCheckResp {

	private int abnormalStauts;
	private String abnormalMsg;
	/**
	 * Kept as a String rather than a number, so the value passes through without being parsed.
	 */
	private String abnormalCount;
	private int subIsOnlinepay;

	private List<ProductDetailInfo> invalidList;
	private List<PayType> shopPayTypeList;

	public List<PayType> getShopPayTypeList() {
		return shopPayTypeList;
	}

	public void setShopPayTypeList(List<PayType> shopPayTypeList) {
		this.shopPayTypeList = shopPayTypeList;
	}

	public String getAbnormalCount() {
		return abnormalCount;
	}

	public void setAbnormalCount(String abnormalCount) {
		this.abnormalCount = abnormalCount;
	}

	public String getAbnormalMsg() {
		return abnormalMsg;
	}

	public void setAbnormalMsg(String abnormalMsg) {
		this.abnormalMsg = abnormalMsg;
	}

	public int getAbnormalStauts() {
		return abnormalStauts;
	}

	public void setAbnormalStauts(int abnormalStauts) {
		this.abnormalStauts = abnormalStauts;
	}

	/**
	 * The accessors use the name sub_is_onlinepay while the field is subIsOnlinepay, so tools that
	 * derive property names from accessors see sub_is_onlinepay.
	 */
	public int getSub_is_onlinepay() {
		return subIsOnlinepay;
	}

	public void setSub_is_onlinepay(int sub_is_onlinepay) {
		this.subIsOnlinepay = sub_is_onlinepay;
	}

	public List<ProductDetailInfo> getInvalidList() {
		return invalidList;
	}

	public void setInvalidList(List<ProductDetailInfo> invalidList) {
		this.invalidList = invalidList;
	}

	private List<OrderListInfo> orderList;

	public List<OrderListInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderListInfo> orderList) {
		this.orderList = orderList;
	}

}
