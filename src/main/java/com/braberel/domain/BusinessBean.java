/*
 * Describes one shop: identity, contact, prices, scores, images and an extension object. Prices
 * are doubles, and getFreightMoney2 uses getInt2 to turn them into display text without a trailing
 * .0. String flags such as isHot and storeExamine are read through boolean helpers. change copies
 * the plain URL list in annexList into imageList as BusinessImage objects.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商铺
 */
public class BusinessBean implements Serializable {
	private String busId;
	private String busImg;
	private String busName;
	/**
	 * freightMoney, minMoney and subMinprice are doubles; only freightMoney has a text form,
	 * through getFreightMoney2.
	 */
	private double freightMoney;
	private String isHot;
	private double minMoney;
	private String serviceTime;
	private int isOpenTime;
	private int onsiteIsOpenTime;
	private String storeAddress;
	private String storeId;
	private String storeNotice;
	private String storePhone;
	/**
	 * storeScore backs getSubAverage and setSubAverage, while subAverage is reached only through
	 * getSubAverage2 and setSubAverage2.
	 */
	private String storeScore;
	private String subAverage;
	private String subCode;
	private String subCommunityId;
	private String subId;
	private String subIntroduce;
	private double subMinprice;
	private String subName;
	private String subPhone;
	private String storeName;
	private String storeLabel;
	private String businessLicense;

	private String storeRemarks;
	/**
	 * Null until it is set, or until change() creates it while merging annexList.
	 */
	private List<BusinessImage> imageList;
	/**
	 * Plain URLs; they reach imageList only when change() is called.
	 */
	private List<String> annexList;
	private String storeExamine;
	private BusinessExt storeExt;
	private String storeService;
	private String storeVideoUrl;
	private String storeLogo;
	private List<StoreRedPacketPool> storeRedPacketPoolList;

	public List<StoreRedPacketPool> getStoreRedPacketPoolList() {
		return storeRedPacketPoolList;
	}

	public void setStoreRedPacketPoolList(List<StoreRedPacketPool> storeRedPacketPoolList) {
		this.storeRedPacketPoolList = storeRedPacketPoolList;
	}

	public int getIsOpenTime() {
		return isOpenTime;
	}

	public void setIsOpenTime(int isOpenTime) {
		this.isOpenTime = isOpenTime;
	}

	public int getOnsiteIsOpenTime() {
		return onsiteIsOpenTime;
	}

	public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
		this.onsiteIsOpenTime = onsiteIsOpenTime;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

	/**
	 * True only for the exact string "2"; null, empty and every other value, such as "1", give
	 * false.
	 */
	public boolean isStoreExamine() {
		if (storeExamine == null || "".equals(storeExamine))
			return false;
		else
			return (storeExamine.equals("2")) ? true : false;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getStoreRemarks() {
		return storeRemarks;
	}

	public void setStoreRemarks(String storeRemarks) {
		this.storeRemarks = storeRemarks;
	}

	public List<BusinessImage> getImageList() {
		return imageList;
	}

	public void setImageList(List<BusinessImage> imageList) {
		this.imageList = imageList;
	}

	/**
	 * Appends one BusinessImage per annex URL to imageList, creating the list if it is null, and
	 * keeps any images already there. Nothing records whether the merge has already run, so a
	 * second call appends the same URLs again; a null annexList leaves imageList untouched.
	 */
	public void change() {
		if (annexList != null) {
			if (imageList == null) {
				imageList = new ArrayList<BusinessImage>();
			}
			BusinessImage bean;
			for (String str : annexList) {
				bean = new BusinessImage();
				bean.setUrlPath(str);
				imageList.add(bean);
			}
		}
	}

	public List<String> getAnnexList() {
		return annexList;
	}

	public void setAnnexList(List<String> annexList) {
		this.annexList = annexList;
	}

	public BusinessExt getStoreExt() {
		return storeExt;
	}

	public void setStoreExt(BusinessExt storeExt) {
		this.storeExt = storeExt;
	}

	public String getStoreVideoUrl() {
		return storeVideoUrl;
	}

	public void setStoreVideoUrl(String storeVideoUrl) {
		this.storeVideoUrl = storeVideoUrl;
	}

	public String getStoreLabel() {
		return storeLabel;
	}

	public String getStoreService() {
		return storeService;
	}

	public void setStoreService(String storeService) {
		this.storeService = storeService;
	}

	public void setStoreLabel(String storeLabel) {
		this.storeLabel = storeLabel;
	}

	public String getStoreExamine() {
		return storeExamine;
	}

	public void setStoreExamine(String storeExamine) {
		this.storeExamine = storeExamine;
	}

	public String getSubCommunityId() {
		return subCommunityId;
	}

	public void setSubCommunityId(String subCommunityId) {
		this.subCommunityId = subCommunityId;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBusImg() {
		return busImg;
	}

	public void setBusImg(String busImg) {
		this.busImg = busImg;
	}

	public String getBusName() {
		return busName;
	}

	public void setBusName(String busName) {
		this.busName = busName;
	}

	public double getFreightMoney() {
		return freightMoney;
	}

	/**
	 * Display form of freightMoney: 8.0 gives "8" and 8.5 gives "8.5".
	 */
	public String getFreightMoney2() {
		return getInt2(freightMoney);
	}

	/**
	 * Parses s and, when it holds a whole number, returns it without decimals: "12.00" gives "12",
	 * while "12.5" comes back unchanged. Text that does not parse, including null, is returned as
	 * given. Values beyond int range saturate intValue, leave a non-zero difference and are also
	 * returned unchanged.
	 */
	public String getInt(String s) {
		try {
			Double d = Double.parseDouble(s);
			if (d.intValue() - d == 0) {
				return String.valueOf(d.intValue());
			} else {
				return s;
			}
		} catch (Exception e) {
			return s;
		}
	}

	/**
	 * Applies the same rule to a Double: whole values print as ints and others use Double's own
	 * text, so 0.1 gives "0.1". A null argument makes intValue throw, and the catch then returns
	 * "null". NaN fails the zero test and gives "NaN".
	 */
	public String getInt2(Double d) {
		try {
			if (d.intValue() - d == 0) {
				return String.valueOf(d.intValue());
			} else {
				return d + "";
			}
		} catch (Exception e) {
			return d + "";
		}
	}

	public void setFreightMoney(double freightMoney) {
		this.freightMoney = freightMoney;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public double getMinMoney() {
		return minMoney;
	}

	/**
	 * Takes an int, so only whole amounts can be set here; the value is widened into the double
	 * field. setSubMinprice works the same way.
	 */
	public void setMinMoney(int minMoney) {
		this.minMoney = minMoney;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreNotice() {
		return storeNotice;
	}

	public void setStoreNotice(String storeNotice) {
		this.storeNotice = storeNotice;
	}

	public String getStorePhone() {
		return storePhone;
	}

	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}

	/**
	 * Returns storeScore, not subAverage.
	 */
	public String getSubAverage() {
		return storeScore;
	}

	public void setSubAverage(String storeScore) {
		this.storeScore = storeScore;
	}

	public String getSubAverage2() {
		return subAverage;
	}

	public void setSubAverage2(String subAverage) {
		this.subAverage = subAverage;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getSubIntroduce() {
		return subIntroduce;
	}

	public void setSubIntroduce(String subIntroduce) {
		this.subIntroduce = subIntroduce;
	}

	public double getSubMinprice() {
		return subMinprice;
	}

	public void setSubMinprice(int subMinprice) {
		this.subMinprice = subMinprice;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getSubPhone() {
		return subPhone;
	}

	public void setSubPhone(String subPhone) {
		this.subPhone = subPhone;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * True only when isHot equals "1"; null gives false.
	 */
	public boolean isHot() {
		if (isHot == null) {
			return false;
		}
		return isHot.equals("1");
	}

}
