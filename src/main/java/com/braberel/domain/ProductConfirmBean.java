/*
 * Turns the app's order models into request objects for order submission. buildBean makes one
 * ProductConfirmBean per store order, buildWorkBean and buildParkOrderBean accept only a
 * single-order list and return that order or a new OrderParkInfo, checkShopCart keeps only orders
 * and items marked chosen, and appRedpacketUseProduct flattens every product into one list. The
 * pricing builders sum each product's pay price times buy count, buildBean also adds insurance and
 * freight where its branches allow, and red packet money is subtracted when the pay style is 1,
 * clamped at zero. getMoneyType maps the chosen pay style to the numeric moneyType the first three
 * builders write.
 */
package com.braberel.domain;

import android.text.TextUtils;

import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.OrderParkInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances are filled by the static builders below; amounts such as orderPrice, freightMoney and
 * minMoney are kept as strings made by StringUtils.doubleToString or String.valueOf.
 */
public class ProductConfirmBean implements Serializable {
	private static final long serialVersionUID = 1L;

	String orderPrice;// 订单实际付款金额
	/**
	 * In buildBean this holds the code getMoneyType returns (9, 0, 15 or -1), not the raw pay
	 * style from PayTypeChecked.
	 */
	int moneyType;// 支付方式
	String communityId;// 社区id
	String userAddress;// 用户收货地址
	String addressId;// 用户收货地址id
	ArrayList<ProductList> productInfo;
	String freightMoney;
	String minMoney;
	String orderDate;
	String groupBuyingId;
	String orderRemark;
	String orderTime;
	/**
	 * Set by buildBean only for an online code and an id that is neither empty nor "-1"; otherwise
	 * it stays null.
	 */
	String redPacketId;
	String shopId;
	String storeId;
	String deliveryType;
	String discountGroupId;
	LifeOrderInvoice invoiceInfo;
	/**
	 * Copied unchanged from the buildBean argument.
	 */
	String isGrant;
	/**
	 * Filled by buildBean only when the selected delivery type is "3".
	 */
	private String pickUpAddress;
	
	public String getPickUpAddress() {
		return pickUpAddress;
	}

	public void setPickUpAddress(String pickUpAddress) {
		this.pickUpAddress = pickUpAddress;
	}

	/**
	 * True for 9, the code of pay style 1, and for -1, the code of any style getMoneyType does not
	 * map, so an unmapped style also lets a red packet id through in buildBean and
	 * buildParkOrderBean.
	 */
	private static boolean payByOnline(int payStyle) {
		return (9 == payStyle || payStyle == -1);
	}
	
	/**
	 * Builds one bean per entry of orderListInfo, in the same order, all sharing the address, pay
	 * code and isGrant. orderListInfo and checked must not be null, since the loop and
	 * getMoneyType dereference them; an empty list gives an empty result.
	 */
	public static ArrayList<ProductConfirmBean> buildBean(ArrayList<OrderListInfo> orderListInfo,
	                                                      MyReceiverAddress addressInfo,
	                                                      PayTypeChecked checked,
	                                                      String isGrant) {
		ArrayList<OrderListInfo> orderList = orderListInfo;
		int payStyle = getMoneyType(checked);
		boolean isOnlinePay = payByOnline(payStyle);
		ArrayList<ProductConfirmBean> beanList = new ArrayList<>();
		for (OrderListInfo orderBean : orderList) {
			ProductConfirmBean bean = new ProductConfirmBean();
			bean.setCommunityId(DataConstants.getCommunityId());
			// With no address, the address id and text stay null.
			if (addressInfo != null) {
				bean.setAddressId(addressInfo.getAddrId());
				bean.setUserAddress(addressInfo.getFormatAddress());
			}
			bean.setMoneyType(payStyle);
			bean.setOrderRemark(orderBean.getOrderRemark());
			// Freight is stored for every delivery type, but only types "1" and "2" add it to
			// orderPrice below.
			bean.setFreightMoney(String.valueOf(orderBean.getRealFreightMoney()));
			bean.setMinMoney(String.valueOf(orderBean.getMinMoney()));
			bean.setOrderDate(orderBean.getOrderDate());
			bean.setOrderTime(orderBean.getOrderTime());
			bean.setStoreId(orderBean.getStoreId());
			bean.setShopId(orderBean.getShopId());
			bean.setDeliveryType(orderBean.getSelectDeliveryType());
			bean.setDiscountGroupId(orderBean.getDiscountGroupId());
			bean.setGroupBuyingId(orderBean.getGroupBuyingId());
			bean.setInvoiceInfo(orderBean.getLifeOrderInvoice());
			ArrayList<ProductList> productList = new ArrayList<>();
			Double orderPrice = 0.0;
			for (ProductDetailInfo productBean : orderBean.getProductList()) { 
				ProductList product = new ProductList();
				product.setItemNum(productBean.getBuyCount());
				product.setSpecId(productBean.getProductId());
				product.setItemName(productBean.getProductName());
				product.setItemPrice(productBean.getProductPayPrice());
				// Adds pay price times buy count to the running total; items "12.5" x 2 and "3" x
				// 1 give 28.0.
				orderPrice = StringUtils.add(StringUtils.multiply(productBean.getProductPayPrice(), String.valueOf(productBean.getBuyCount())), orderPrice);
				product.setItemUnit(productBean.getProductUnit());
				productList.add(product);
			}
			// The insurance item is listed with its unit price and count, but the total grows by
			// getInsuranceMoney rather than price times count.
			if (orderBean.isBuyInsurance() && orderBean.getInsuranceProductInfo() != null) {
				ProductList product = new ProductList();
				product.setItemNum(orderBean.getCountInsurance());
				product.setSpecId(orderBean.getInsuranceProductInfo().getId());
				product.setItemName(orderBean.getInsuranceProductInfo().getProductName());
				product.setItemPrice(orderBean.getInsuranceProductInfo().getProductPrice());
				product.setItemUnit(orderBean.getInsuranceProductInfo().getProductUnit());
				orderPrice = StringUtils.add(orderBean.getInsuranceMoney(), orderPrice);
				productList.add(product);
			}
			// Both branches add the same freight: with the 28.0 above and freight 5, types "1" and
			// "2" give 33.0, while "3" and any other type add nothing.
			if ("1".equals(orderBean.getSelectDeliveryType())) {//如果配送方式为配送，订单金额需要加上邮费
				orderPrice = StringUtils.add(orderBean.getRealFreightMoney(), orderPrice);
			} else if ("2".equals(orderBean.getSelectDeliveryType())) {
				orderPrice = StringUtils.add(orderBean.getRealFreightMoney(), orderPrice);
			}
			if ("3".equals(orderBean.getSelectDeliveryType())) {
				bean.setPickUpAddress(orderBean.getPickUpAddress());
			}
			// The red packet id is sent only for an online code, and the deduction below tests pay
			// style 1 on its own.
			if (isOnlinePay && !TextUtils.isEmpty(orderBean.getRedPacketId()) && !orderBean.getRedPacketId().equals("-1")) {
				bean.setRedPacketId(orderBean.getRedPacketId());
			}
			// Red packet money is subtracted only for pay style 1 and a positive amount, then
			// clamped: 33.0 minus 40 gives -7, which is stored as 0.
			if (checked.getPayStyle() == 1 && StringUtils.stringToDouble(orderBean.getRedPacketMoney()) > 0) {
				double tempOrderPrice = StringUtils.sub(orderPrice, StringUtils.stringToDouble(orderBean.getRedPacketMoney()));
				orderPrice = tempOrderPrice > 0 ? tempOrderPrice : 0D;
			}
			bean.setOrderPrice(StringUtils.doubleToString(orderPrice));
			bean.setProductInfo(productList);
			bean.setIsGrant(isGrant);
			beanList.add(bean);
		}
		return beanList;
	}
	
	
	/**
	 * Returns null unless the list holds exactly one order; otherwise it mutates that
	 * OrderListInfo in place and returns the same instance, so the caller's list sees every
	 * change.
	 */
	public static OrderListInfo buildWorkBean(ArrayList<OrderListInfo> orderListInfo, 
	                                          MyReceiverAddress addressInfo, 
	                                          PayTypeChecked payTypeChecked,
	                                          String orderProcess) {
		ArrayList<OrderListInfo> orderList = orderListInfo;
		// This runs before the size check, so payTypeChecked must be non-null even when null is
		// returned.
		int payStyle = getMoneyType(payTypeChecked);
		if (orderList == null || orderList.size() != 1) {
			return null;
		}
		OrderListInfo orderBean = orderList.get(0);
		if (addressInfo != null) {
			orderBean.setHouseName(addressInfo.getFormatAddress());
		}
		orderBean.setMoneyType(payStyle);
		orderBean.setPayCategory(payTypeChecked.getPayType());
		Double orderPrice = 0.0;
		for (ProductDetailInfo productBean : orderBean.getProductList()) { 
			orderPrice = StringUtils.add(StringUtils.multiply(productBean.getProductPayPrice(), String.valueOf(productBean.getBuyCount())), orderPrice);
		}
		// This total is the product sum alone, without freight or insurance, and it is recorded
		// before any red packet deduction.
		orderBean.setOrderMoneyTotal(StringUtils.doubleToString(orderPrice));
		if (payTypeChecked.getPayStyle() == 1) {
			// With style 1, a positive red packet amount lowers orderMoney, clamped at 0, while
			// orderMoneyTotal keeps the sum before the discount.
			if (StringUtils.stringToDouble(orderBean.getRedPacketMoney()) > 0) {
				double tempOrderPrice = StringUtils.sub(orderPrice, StringUtils.stringToDouble(orderBean.getRedPacketMoney()));
				orderPrice = tempOrderPrice > 0 ? tempOrderPrice : 0D;
			}
		}  else {// 如果不是在线支付，则将红包置为空
			// Here orderMoney ends up equal to orderMoneyTotal.
			orderBean.setRedPacketId("");
			orderBean.setRedPacketMoney("");
			orderBean.setRedPacketType("");
			orderBean.setRedPacketTypeName("");
		}
		orderBean.setRemark(orderBean.getOrderRemark());
		orderBean.setInvoiceInfo(orderBean.getLifeOrderInvoice());
		orderBean.setOrderMoney(StringUtils.doubleToString(orderPrice));
		orderBean.setOrderProcess(orderProcess);
		return orderBean;
	}
	
	/**
	 * Returns null for a null list or any size other than one. Parking details come from the first
	 * product only, so that order's product list must not be empty; the totals still sum every
	 * product.
	 */
	public static OrderParkInfo buildParkOrderBean(ArrayList<OrderListInfo> orderListInfo,
	                                               MyReceiverAddress addressInfo,
	                                               PayTypeChecked checked) {
		ArrayList<OrderListInfo> orderList = orderListInfo;
		int payStyle = getMoneyType(checked);
		boolean isOnlinePay = payByOnline(payStyle);
		if (orderList == null || orderList.size() != 1) {
			return null;
		}
		OrderListInfo orderBean = orderList.get(0);
		ProductDetailInfo productBean = orderBean.getProductList().get(0);
		OrderParkInfo parkInfo = new OrderParkInfo();
		parkInfo.setOrderDate(orderBean.getOrderDate());
		parkInfo.setOrderTime(orderBean.getOrderTime());
		parkInfo.setSuitType(com.belvabex.common.utils.StringUtils.String2Int(productBean.getSubPaytype()));
		parkInfo.setMoneyType(payStyle);
		parkInfo.setPayCategory(checked.getPayType());
		parkInfo.setInvoiceInfo(orderBean.getLifeOrderInvoice());
		parkInfo.setOrderRemark(orderBean.getOrderRemark());
		Double orderPrice = 0.0;
		for (ProductDetailInfo productInfo : orderBean.getProductList()) { 
			orderPrice = StringUtils.add(StringUtils.multiply(productInfo.getProductPayPrice(), String.valueOf(productInfo.getBuyCount())), orderPrice);
		}
		parkInfo.setOrderMoneyTotal(orderPrice);
		// For an accepted red packet id, the recorded discount is the smaller of red packet money
		// and total: money 10 on a 30.0 total records "10" as given, while money 50 records the
		// total through doubleToString.
		if (isOnlinePay && !TextUtils.isEmpty(orderBean.getRedPacketId()) && !orderBean.getRedPacketId().equals("-1")) {
			parkInfo.setRedPacketId(orderBean.getRedPacketId());
			parkInfo.setRedPacketMoney(orderBean.getRedPacketMoney());
			if (com.belvabex.common.utils.StringUtils.stringToDouble(orderBean.getRedPacketMoney()) < orderPrice) {
				parkInfo.setOrderMoneyDiscount(orderBean.getRedPacketMoney());
			} else {
				parkInfo.setOrderMoneyDiscount(StringUtils.doubleToString(orderPrice));
			}
		}
		// This is the same clamped deduction as in buildBean, applied only to orderMoney, because
		// orderMoneyTotal was already set.
		if (checked.getPayStyle() == 1 && StringUtils.stringToDouble(orderBean.getRedPacketMoney()) > 0) {
			double tempOrderPrice = StringUtils.sub(orderPrice, StringUtils.stringToDouble(orderBean.getRedPacketMoney()));
			orderPrice = tempOrderPrice > 0 ? tempOrderPrice : 0D;
		}
		parkInfo.setOrderMoney(orderPrice);
		parkInfo.setCarLicenceList(productBean.getCarLicenceList());
		parkInfo.setStartTime(productBean.getStartTime());
		parkInfo.setEndTime(productBean.getEndTime());
		parkInfo.setCarParkSuitId(productBean.getCarParkSuitId());
		// Car type "1" sends a single room id; any other value, including null, sends the room id
		// list.
		if ("1".equals(productBean.getCarType())) {
			parkInfo.setRoomNumId(productBean.getRoomNumId());
		} else {
			parkInfo.setRoomNumIdList(productBean.getRoomNumIdList());
		}
		if (addressInfo != null) {
			parkInfo.setAddressId(addressInfo.getAddrId());
			parkInfo.setUserPhone(addressInfo.getPhone());
			parkInfo.setUserName(addressInfo.getReceiveUser());
			parkInfo.setUserAddress(addressInfo.getFormatAddress());
		}
		parkInfo.setSubCommunityId(orderBean.getSubCommunityId());
		parkInfo.setPurchaseCount(productBean.getBuyCount());
		parkInfo.setPrice(productBean.getProductPrice());
		parkInfo.setCardId(productBean.getCardId());
		return parkInfo;
	}
	
	/**
	 * Maps pay styles 1, 2 and 3 to codes 9, 0 and 15; any other style gives -1.
	 */
	public static int getMoneyType(PayTypeChecked payTypeChecked){
		if(payTypeChecked.getPayStyle() == 1){
			return 9;
		}else if(payTypeChecked.getPayStyle() == 2){
			return 0;
		} else if(payTypeChecked.getPayStyle() == 3){
			return 15;
		}
		return -1;
	}

	/**
	 * Each bean holds only freight, price, shop, store, delivery type and chosen items. Orders
	 * with no chosen product are dropped, so the result can be shorter than the input.
	 */
	public static ArrayList<ProductConfirmBean> checkShopCart(ArrayList<OrderListInfo> orderListInfo) {
		ArrayList<OrderListInfo> orderList = orderListInfo;
		ArrayList<ProductConfirmBean> beanList = new ArrayList<>();
		for (OrderListInfo bean: orderList) {
			ProductConfirmBean confirmBean = new ProductConfirmBean();
			if (!hasChosenProduct(bean.getProductList())) {
				continue;
			}
			confirmBean.setFreightMoney("" + bean.getRealFreightMoney());
			// The price is the order's own getOrderPrice plus freight and is not recomputed from
			// items: 28.0 and freight 5 give 33.0.
			confirmBean.setOrderPrice(String.valueOf(StringUtils.add(bean.getOrderPrice(), bean.getRealFreightMoney())));
			confirmBean.setShopId(bean.getShopId());
			confirmBean.setStoreId(bean.getStoreId());
			confirmBean.setDeliveryType(bean.getSelectDeliveryType());
			ArrayList<ProductList> productList = new ArrayList<>();
			for (ProductDetailInfo productBean : bean.getProductList()) {
				if (!productBean.isChosen()) {
					continue;
				}
				ProductList product = new ProductList();
				product.setItemNum(productBean.getBuyCount());
				product.setSpecId(productBean.getProductId());
				product.setItemName(productBean.getProductName());
				// Unlike buildBean, items here carry the list price rather than the pay price.
				product.setItemPrice(productBean.getProductPrice());
				product.setItemUnit(productBean.getProductUnit());
				productList.add(product);
			}
			confirmBean.setProductInfo(productList);
			beanList.add(confirmBean);
		}
		return beanList;
	}

	/**
	 * Flattens every product of every order, chosen or not, into one list; items carry productId
	 * instead of specId, along with the list price.
	 */
	public static ArrayList<ProductList> appRedpacketUseProduct(ArrayList<OrderListInfo> orderListInfo){
		ArrayList<ProductList> productList = new ArrayList<>();
		for (OrderListInfo orderBean : orderListInfo) {
			for (ProductDetailInfo productBean : orderBean.getProductList()) {
				ProductList product = new ProductList();
				product.setItemNum(productBean.getBuyCount());
				product.setProductId(productBean.getProductId());
				product.setItemName(productBean.getProductName());
				product.setItemPrice(productBean.getProductPrice());
				product.setItemUnit(productBean.getProductUnit());
				productList.add(product);
			}
		}
		return productList;
	}

	/**
	 * Returns false for a list that ListUtils.isNull rejects; otherwise it returns true at the
	 * first chosen item and false when none is chosen.
	 */
	private static boolean hasChosenProduct(List<ProductDetailInfo> productInfoList) {
		if (ListUtils.isNull((productInfoList))) {
			return false;
		}
		int length = productInfoList.size();
		for (int i = 0; i < length; i++) {
			if (productInfoList.get(i).isChosen()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Line item placed in productInfo; buildBean and checkShopCart fill specId, while
	 * appRedpacketUseProduct fills productId.
	 */
	public static class ProductList implements Serializable{
		public static final long serialVersionUID = 1456252L;
		private String itemName;
		private int itemNum;
		private String itemPrice;
		private String itemUnit;
		private String specId;
		private String productId;
		
		public String getProductId() {
			return productId;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public String getItemName() {
			return itemName;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public int getItemNum() {
			return itemNum;
		}
		public void setItemNum(int itemNum) {
			this.itemNum = itemNum;
		}
		public String getItemPrice() {
			return itemPrice;
		}
		public void setItemPrice(String itemPrice) {
			this.itemPrice = itemPrice;
		}
		public String getItemUnit() {
			return itemUnit;
		}
		public void setItemUnit(String itemUnit) {
			this.itemUnit = itemUnit;
		}
		public String getSpecId() {
			return specId;
		}
		public void setSpecId(String specId) {
			this.specId = specId;
		}
		
	}

	public LifeOrderInvoice getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public String getDiscountGroupId() {
		return discountGroupId;
	}

	public void setDiscountGroupId(String discountGroupId) {
		this.discountGroupId = discountGroupId;
	}

	public String getGroupBuyingId() {
		return groupBuyingId;
	}

	public void setIsGrant(String grant) {
		isGrant = grant;
	}

	public void setGroupBuyingId(String groupBuyingId) {
		this.groupBuyingId = groupBuyingId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public int getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public ArrayList<ProductList> getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(ArrayList<ProductList> productInfo) {
		this.productInfo = productInfo;
	}

	public String getFreightMoney() {
		return freightMoney;
	}

	public void setFreightMoney(String freightMoney) {
		this.freightMoney = freightMoney;
	}

	public String getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(String minMoney) {
		this.minMoney = minMoney;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getRedPacketId() {
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
}
