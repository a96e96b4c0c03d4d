/*
 * Holds one order as the server describes it, filled by Gson from JSON and marked Serializable so
 * Java serialization can write it whole, nested objects and lists included. Nearly every member is
 * a plain getter/setter pair over one field, and no setter checks or adjusts what it is given,
 * null included. Amounts, times and most ids stay as the server's text, while flags and status
 * codes are ints. Only getDeliveryAction and canGiveFriend derive anything: the first turns the
 * deliveryType code into a string resource through a Context, and the second tests the
 * canGrantFriend flag.
 */
package com.braberel.domain;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.braberel.R;
import com.belvabex.xflc.bean.LifeOrderTaskInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerOrderInfo implements Serializable {
	/**
	 * Java serialization compares this value when an instance is read back; because it stays 1L, a
	 * stream written before fields were added still loads, and the fields it lacks keep their
	 * defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Int flags and codes like this one stay at 0 when their key is missing from the JSON, so a 0
	 * cannot tell an absent key from a real 0.
	 */
	@SerializedName("hasLogistics")
	private int hasLogistics;
	/**
	 * The codes arrive as a JSON array of numbers; getPayType hands back this same list, so edits
	 * made through the getter change this order, and the list is null when the key is absent.
	 */
	@SerializedName(value = "payType")
	private ArrayList<Integer> payType;
	/**
	 * getPicList returns this same list, not a copy, and it is null when the key is missing.
	 */
	@SerializedName("picList")
	private ArrayList<String> picList;
	@SerializedName("hasAfterSalesLog")
	private int hasAfterSalesLog;
	@SerializedName("subCode")
	private String subCode;
	@SerializedName("closeType")
	private int closeType;
	@SerializedName("discountNum")
	private int discountNum;
	/**
	 * payRemainingTime and payRemainingTimeStr come from their own keys; nothing here derives one
	 * from the other or keeps them in step after a setter call.
	 */
	@SerializedName("payRemainingTime")
	private int payRemainingTime;
	@SerializedName("userAddress")
	private String userAddress;
	@SerializedName("isAfterSales")
	private int isAfterSales;
	@SerializedName("userPhone")
	private String userPhone;
	@SerializedName("grantTimeoutStatus")
	private int grantTimeoutStatus;
	/**
	 * Dates and times such as orderDate, orderTime, inceptTime and dealTime stay as the server's
	 * text, so any comparison or formatting needs the caller to parse them.
	 */
	@SerializedName("orderDate")
	private String orderDate;
	@SerializedName("storeId")
	private String storeId;
	/**
	 * Money values such as this one, orderMoney, orderMoneyReal, orderMoneyDiscount,
	 * orderMoneyTotal, minMoney and freightMoney are held as text; arithmetic needs parsing first,
	 * and the caller must handle a null or non-numeric value.
	 */
	@SerializedName("orderMoneyExpenses")
	private String orderMoneyExpenses;
	@SerializedName("serialNumber")
	private String serialNumber;
	@SerializedName("subCommunityId")
	private String subCommunityId;
	@SerializedName("orderRemark")
	private String orderRemark;
	@SerializedName("orderTime")
	private String orderTime;
	@SerializedName("payRemainingTimeStr")
	private String payRemainingTimeStr;
	@SerializedName("userName")
	private String userName;
	@SerializedName("inceptTime")
	private String inceptTime;
	@SerializedName("orderMoney")
	private String orderMoney;
	/**
	 * A String here, unlike the int flags around it, so test it with equals on the text.
	 */
	@SerializedName("subIsOnlinepay")
	private String subIsOnlinepay;
	@SerializedName("subHandle")
	private String subHandle;
	@SerializedName("communityName")
	private String communityName;
	/**
	 * orderId, orderNumber and serialNumber come from separate keys; none of them is derived from
	 * another here.
	 */
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("isAftersalesIng")
	private int isAftersalesIng;
	/**
	 * appraise and oldAppraise are two separate objects read from separate keys, and either one is
	 * null when the server omits it.
	 */
	@SerializedName("appraise")
	private AppraiseInfo appraise;// 评价
	@SerializedName("oldAppraise")
	private AppraiseInfo oldAppraise;// 服务总结
	@SerializedName("orderNumber")
	private String orderNumber;
	@SerializedName("doneGetTime")
	private String doneGetTime;
	@SerializedName("orderFeedback")
	private String orderFeedback;
	@SerializedName("communityId")
	private String communityId;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("busId")
	private String busId;
	@SerializedName("moneyType")
	private int moneyType;
	@SerializedName("openid")
	private String openid;
	/**
	 * referTimeHour, like inceptTimeHour, is an int sent next to its text counterpart (referTime,
	 * inceptTime); the class does not compute the hour from the text.
	 */
	@SerializedName("referTimeHour")
	private int referTimeHour;

	@SerializedName("isInvoice")
	private int isInvoice;
	@SerializedName("orderInvoiceId")
	private String orderInvoiceId;
	@SerializedName("servicePhoneNumber")
	private String servicePhoneNumber;
	private String deliveryType;// 0:配送，1:快递，2:上门服务，3自提
	@SerializedName("orderMoneyReal")
	private String orderMoneyReal;
	/**
	 * The status code is stored as sent; no method in this class interprets it.
	 */
	@SerializedName("orderStatus")
	private int orderStatus;
	@SerializedName("isPay")
	private int isPay;

	@SerializedName("inceptTimeHour")
	private int inceptTimeHour;
	@SerializedName("orderMoneyDiscount")
	private String orderMoneyDiscount;
	@SerializedName("minMoney")
	private String minMoney;
	@SerializedName("storePhone")
	private String storePhone;
	@SerializedName("orderMoneyTotal")
	private String orderMoneyTotal;
	@SerializedName("customName")
	private String customName;
	@SerializedName("payCategory")
	private int payCategory;
	@SerializedName("referTime")
	private String referTime;
	@SerializedName("dealTime")
	private String dealTime;
	@SerializedName("userId")
	private String userId;
	@SerializedName("subjectId")
	private String subjectId;
	/**
	 * The order's line items; the list is null rather than empty when the key is missing, so check
	 * for null before iterating.
	 */
	@SerializedName("orderItem")
	private List<MyOrderInfo> orderItem;
	@SerializedName("classifyName")
	private String classifyName;// 业务类型名称
	@SerializedName("freightMoney")
	private String freightMoney;
	private List<ChooseMember> joinUserList;// 他人代下100，他人参团时 后台返回的参加团购的成员列表信息
	@SerializedName("startDealTime")
	private String startDealTime;
	@SerializedName("iconUrl")
	private String iconUrl;
	private int isHaveInsurance;// 含保险
	private RefundInfo refundInfo;
	private String orderQRCode;// 订单二维码（红包）
	private int orderQRCodeStatus;// 0:未绑定、1:已绑定、2:可解绑
	private int orderType;// 1：精灵点单，2：帮你点，3：为你点
	private String storeName;
	/**
	 * Its accessors keep the field's spelling, getaLifeOrderTaskInfoV and setaLifeOrderTaskInfoV.
	 */
	private LifeOrderTaskInfo aLifeOrderTaskInfoV;

	/**
	 * Compare sourceType with the String constants below using equals, not ==, because a
	 * deserialized String is generally a different object from the constant.
	 */
	private String sourceType; // app 或 0，电脑 或1，管家 或2。
	private String inuserId;
	private String inuserName;

	// 0:普通订单 1:已处理 2:已失效
	public static final int order_type_available = 0;
	public static final int order_type_has_use = 1;
	public static final int order_type_invalid = 2;
	
	//0：APP单  1：电脑单   2：管家单  3：支付宝单
	public static final String sourceType_app = "0";
	public static final String sourceType_computer = "1";
	public static final String sourceType_bulter = "2";
	public static final String sourceType_alipay = "3";
	
	private int orderBusinessType; /*0:粉色快递 1：久耶快递 (用于快递业务)*/
	private int orderNewType;
	/**
	 * An int, unlike the text money fields above.
	 */
	private int pointPrice;
	private int isGrant;
	/**
	 * This class has no setter for canGrantFriend, so its value comes from the JSON; it is read
	 * only through canGiveFriend.
	 */
	private int canGrantFriend;
	private PublicTransferInfo publicTransfer; /*公共代办转交信息:orderDetailInfo时才给*/
	private String pickUpAddress;
	/**
	 * The invoice fields are Strings while isInvoice is an int; they come from separate keys, and
	 * nothing checks one against another.
	 */
	private String invoiceType;
    private String invoiceStatus;
    private String invoiceNumber;
    private String invoiceMaterial;

	public int getPointPrice() {
		return pointPrice;
	}

	public void setPointPrice(int pointPrice) {
		this.pointPrice = pointPrice;
	}

	public int getOrderNewType() {
		return orderNewType;
	}

	public void setOrderNewType(int orderNewType) {
		this.orderNewType = orderNewType;
	}

	public String getOrderInvoiceId() {
		return orderInvoiceId;
	}
	public void setOrderInvoiceId(String orderInvoiceId) {
		this.orderInvoiceId = orderInvoiceId;
	}
	public String getPickUpAddress() {
		return pickUpAddress;
	}

	public void setPickUpAddress(String pickUpAddress) {
		this.pickUpAddress = pickUpAddress;
	}

	public PublicTransferInfo getPublicTransfer() {
		return publicTransfer;
	}
	public void setPublicTransfer(PublicTransferInfo publicTransfer) {
		this.publicTransfer = publicTransfer;
	}

	public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
    
	public int getPayCategory() {
		return payCategory;
	}

	public void setPayCategory(int payCategory) {
		this.payCategory = payCategory;
	}

	public int getIsHaveInsurance() {
		return isHaveInsurance;
	}

	public void setIsHaveInsurance(int isHaveInsurance) {
		this.isHaveInsurance = isHaveInsurance;
	}

	/**
	 * Returns the stored list itself, so changes to it show up in this order.
	 */
	public List<ChooseMember> getJoinUserList() {
		return joinUserList;
	}

	public void setJoinUserList(List<ChooseMember> joinUserList) {
		this.joinUserList = joinUserList;
	}

	public String getOrderQRCode() {
		return orderQRCode;
	}

	public void setOrderQRCode(String orderQRCode) {
		this.orderQRCode = orderQRCode;
	}

	public int getOrderQRCodeStatus() {
		return orderQRCodeStatus;
	}

	public void setOrderQRCodeStatus(int orderQRCodeStatus) {
		this.orderQRCodeStatus = orderQRCodeStatus;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public LifeOrderTaskInfo getaLifeOrderTaskInfoV() {
		return aLifeOrderTaskInfoV;
	}

	public void setaLifeOrderTaskInfoV(LifeOrderTaskInfo aLifeOrderTaskInfoV) {
		this.aLifeOrderTaskInfoV = aLifeOrderTaskInfoV;
	}

	public String getSubHandle() {
		return subHandle;
	}

	public void setSubHandle(String subHandle) {
		this.subHandle = subHandle;
	}

	public String getInuserId() {
		return inuserId;
	}

	public void setInuserId(String inuserId) {
		this.inuserId = inuserId;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getInuserName() {
		return inuserName;
	}

	public void setInuserName(String inuserName) {
		this.inuserName = inuserName;
	}

	public RefundInfo getRefundInfo() {
		return refundInfo;
	}

	public void setRefundInfo(RefundInfo refundInfo) {
		this.refundInfo = refundInfo;
	}

	public int getOrderBusinessType() {
		return orderBusinessType;
	}

	public void setOrderBusinessType(int orderBusinessType) {
		this.orderBusinessType = orderBusinessType;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public ArrayList<String> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<String> picList) {
		this.picList = picList;
	}

	public ArrayList<Integer> getPayType() {
		return payType;
	}

	public void setPayType(ArrayList<Integer> payType) {
		this.payType = payType;
	}

	public AppraiseInfo getAppraise() {
		return appraise;
	}

	public void setAppraise(AppraiseInfo appraise) {
		this.appraise = appraise;
	}

	public AppraiseInfo getOldAppraise() {
		return oldAppraise;
	}

	public void setOldAppraise(AppraiseInfo oldAppraise) {
		this.oldAppraise = oldAppraise;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public int getCloseType() {
		return closeType;
	}

	public void setCloseType(int closeType) {
		this.closeType = closeType;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public int getDiscountNum() {
		return discountNum;
	}

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setDiscountNum(int discountNum) {
		this.discountNum = discountNum;
	}

	public String getDoneGetTime() {
		return doneGetTime;
	}

	public void setDoneGetTime(String doneGetTime) {
		this.doneGetTime = doneGetTime;
	}

	public String getFreightMoney() {
		return freightMoney;
	}

	public void setFreightMoney(String freightMoney) {
		this.freightMoney = freightMoney;
	}

	/**
	 * givingStatus is declared near the end of the class; Java lets a method use a field declared
	 * later, so these accessors compile as written.
	 */
	public String getGivingStatus() {
		return givingStatus;
	}

	public void setGivingStatus(String givingStatus) {
		this.givingStatus = givingStatus;
	}

	public int getGrantTimeoutStatus() {
		return grantTimeoutStatus;
	}

	public void setGrantTimeoutStatus(int grantTimeoutStatus) {
		this.grantTimeoutStatus = grantTimeoutStatus;
	}

	public int getHasAfterSalesLog() {
		return hasAfterSalesLog;
	}

	public void setHasAfterSalesLog(int hasAfterSalesLog) {
		this.hasAfterSalesLog = hasAfterSalesLog;
	}

	public int getHasLogistics() {
		return hasLogistics;
	}

	public void setHasLogistics(int hasLogistics) {
		this.hasLogistics = hasLogistics;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getInceptTime() {
		return inceptTime;
	}

	public void setInceptTime(String inceptTime) {
		this.inceptTime = inceptTime;
	}

	public int getInceptTimeHour() {
		return inceptTimeHour;
	}

	public void setInceptTimeHour(int inceptTimeHour) {
		this.inceptTimeHour = inceptTimeHour;
	}

	public int getIsAfterSales() {
		return isAfterSales;
	}

	public void setIsAfterSales(int isAfterSales) {
		this.isAfterSales = isAfterSales;
	}

	public int getIsAftersalesIng() {
		return isAftersalesIng;
	}

	public void setIsAftersalesIng(int isAftersalesIng) {
		this.isAftersalesIng = isAftersalesIng;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public String getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(String minMoney) {
		this.minMoney = minMoney;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderFeedback() {
		return orderFeedback;
	}

	public void setOrderFeedback(String orderFeedback) {
		this.orderFeedback = orderFeedback;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getOrderMoneyDiscount() {
		return orderMoneyDiscount;
	}

	public void setOrderMoneyDiscount(String orderMoneyDiscount) {
		this.orderMoneyDiscount = orderMoneyDiscount;
	}

	public String getOrderMoneyExpenses() {
		return orderMoneyExpenses;
	}

	public void setOrderMoneyExpenses(String orderMoneyExpenses) {
		this.orderMoneyExpenses = orderMoneyExpenses;
	}

	public String getOrderMoneyReal() {
		return orderMoneyReal;
	}

	public void setOrderMoneyReal(String orderMoneyReal) {
		this.orderMoneyReal = orderMoneyReal;
	}

	public String getOrderMoneyTotal() {
		return orderMoneyTotal;
	}

	public void setOrderMoneyTotal(String orderMoneyTotal) {
		this.orderMoneyTotal = orderMoneyTotal;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public int getPayRemainingTime() {
		return payRemainingTime;
	}

	public void setPayRemainingTime(int payRemainingTime) {
		this.payRemainingTime = payRemainingTime;
	}

	public String getPayRemainingTimeStr() {
		return payRemainingTimeStr;
	}

	public void setPayRemainingTimeStr(String payRemainingTimeStr) {
		this.payRemainingTimeStr = payRemainingTimeStr;
	}

	/**
	 * Like givingStatus, redPacketId is declared further down, after getDeliveryAction.
	 */
	public String getRedPacketId() {
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getReferTime() {
		return referTime;
	}

	public void setReferTime(String referTime) {
		this.referTime = referTime;
	}

	public int getReferTimeHour() {
		return referTimeHour;
	}

	public void setReferTimeHour(int referTimeHour) {
		this.referTimeHour = referTimeHour;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getServicePhoneNumber() {
		return servicePhoneNumber;
	}

	public void setServicePhoneNumber(String servicePhoneNumber) {
		this.servicePhoneNumber = servicePhoneNumber;
	}

	public String getStartDealTime() {
		return startDealTime;
	}

	public void setStartDealTime(String startDealTime) {
		this.startDealTime = startDealTime;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStorePhone() {
		return storePhone;
	}

	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getSubCommunityId() {
		return subCommunityId;
	}

	public void setSubCommunityId(String subCommunityId) {
		this.subCommunityId = subCommunityId;
	}

	public String getSubIsOnlinepay() {
		return subIsOnlinepay;
	}

	public void setSubIsOnlinepay(String subIsOnlinepay) {
		this.subIsOnlinepay = subIsOnlinepay;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public List<MyOrderInfo> getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(List<MyOrderInfo> orderItem) {
		this.orderItem = orderItem;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	/**
	 * Maps the deliveryType code to a string resource: "2" returns the text of
	 * R.string.order_to_the_door and "3" that of R.string.pick_up_to_the_shop. The literal is the
	 * receiver of equals, so a null deliveryType falls through without a NullPointerException, and
	 * context is used only when a code matches.
	 */
	public String getDeliveryAction(Context context) {
		if ("1".equals(deliveryType))
			return context.getString(R.string.express);
		else if ("2".equals(deliveryType))
			return context.getString(R.string.order_to_the_door);
		else if ("3".equals(deliveryType))
			return context.getString(R.string.pick_up_to_the_shop);
		// Any other code, including "0", null or an unknown value, yields an empty string rather
		// than null, so callers can show the result directly.
		return "";
	}

	/**
	 * A String code kept apart from the int canGrantFriend; canGiveFriend does not look at it.
	 */
	@SerializedName("givingStatus")
	private String givingStatus;// 0:可赠送好友，1:其他
	@SerializedName("redPacketId")
	private String redPacketId;// 红包定点使用

	public int getIsGrant() {
		return isGrant;
	}

	public void setIsGrant(int isGrant) {
		this.isGrant = isGrant;
	}

	/**
	 * True only when canGrantFriend is exactly 1; 0 (its value when the key is absent) and any
	 * other number give false.
	 */
	public boolean canGiveFriend() {
		return canGrantFriend == 1;
	}
}
