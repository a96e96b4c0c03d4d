/*
 * Holds one product as described by the server, together with the buyer's cart and checkout
 * choices, and works out the amounts that depend on them. The subtotal is the parsed product price
 * times the buy count. It is computed on first read and kept in orderPrice until setProductPrice
 * or setBuyCount clears it. The delivery fee comes from calculateRealFreight, which picks
 * logistics freight or the on-site service expense by delivery type code and weighs the subtotal
 * against a threshold. When no type has been chosen, getSelectDeliveryType falls back to the first
 * entry of the sorted, comma-separated deliveryType. Most other members read or write a single
 * field.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Because this implements Serializable, writing an instance with Java serialization also writes
 * any non-null giveDetail entries, lastComment, mLifeInsuranceProductInfoV and specification
 * entries, and each of those objects must be serializable as well or the write fails with
 * NotSerializableException.
 */
public class ProductDetailInfo implements Serializable {

    public static final int ACTIVITY_TYPE_SECKILL = 1;//秒
    public static final int ACTIVITY_TYPE_PROMOTION = 2;//降
    public static final int ACTIVITY_TYPE_GROUP_BOOKONG = 3;//团
    public static final int ACTIVITY_TYPE_HASNOT = 0;//无营销活动
    /**
     * Gson reads and writes this count under the JSON key itemNum rather than buyCount;
     * calculateOrderPrice multiplies the parsed price by it, so a count of 0 always gives a
     * subtotal of 0.
     */
    @SerializedName("itemNum")
    private int buyCount;//购买数量
    private String accountId;
    private int activityStatus;
    private int isJoinActivity;
    private int activityType;
    private boolean allowShare;
    private String busId;
    private String deliverySetting;
    /**
     * Comma-separated delivery type codes. getDeliveryTypeArray splits and sorts them, and
     * getSelectDeliveryType takes the first sorted entry as the default choice.
     */
    private String deliveryType;
    private String discountCompareTime;
    private String discountPrice;
    private String discountProductId;
    private String discountStartTime;
    private int enableSku;
    private String favorableRate;
    /**
     * Boxed, so a value missing from the data stays null; getFreightMoney turns that null into
     * 0.0, which calculateRealFreight then treats as no freight.
     */
    private Double freightMoney;
    private int fstatus;
    private String fstatusStr;
    private String giveTitle;
    private String goodsId;
    private int groupBuyLimitBuy;
    private String groupBuyPrice;
    private int groupBuyStock;
    private String h5StoreUrl;
    private int isAgency;
    private int isGive;
    private int isGrant;
    private int isHot;
    private int isInvoice;
    private int isStarted;
    private int onsiteIsOpenTime;
    private String onsiteMinprice;
    /**
     * Kept as text and parsed again on every call of calculateRealFreight for delivery type 2; a
     * parsed value of 0 or less means no service expense is charged.
     */
    private String onsiteServiceExpense;
    private String productContent;
    private String productCoverimg;
    private String productId;
    private String productImg;
    private int productLikecnt;//点赞数量
    private int productLimitopt;
    private String productName;
    private String productOriginalPrice;
    private int productPicNum;
    /**
     * Price as text; calculateOrderPrice parses it for the subtotal, and setting it through
     * setProductPrice drops the cached orderPrice.
     */
    private String productPrice;
    private int productSold;
    private String productSpec;
    private int productStatus;
    private int productStock;
    private String productUnit;
    private String remainTime;
    private String shareContent;
    private String shareUrl;
    private String skuId;
    private String skuProperties;
    private boolean snapShoot;
    private int storeExamine;
    private String storeId;
    private String storeLogo;
    private String storeName;
    private String storePhone;
    private String productVideoUrl;//产品视频
    private String subPaytype;//0代收 1自有,1物流支付方式
    private String subIsOnlinepay;//0支持在线支付，1不支持在线支付,1物流线上线下支付
    /**
     * The list getters in this class return the stored list itself, so a caller that edits a
     * returned list changes this object too.
     */
    private List<GiveDetailBean> giveDetail;//赠品列表
    private List<String> labelList;
    private List<String> productCoverimgs;//产品图片
    private List<String> storeLabelList;//店铺标签
    private List<SpecificationListBean> specificationList;//规格列表
    //适配运费、起送价和免服务费
    private Double minMoney;
    /**
     * Threshold for delivery type 2 with the same meaning as minMoney: a positive value charges
     * the service expense only below it, and -1 charges it always.
     */
    private Double onsiteFreeService;
    /**
     * calculateRealFreight does not read this flag; it decides from freightMoney and minMoney
     * alone, so setting it does not change the computed fee.
     */
    private int isFreeFreight;//是否免运费（1.是 0.否）
    private int isOpenTime;//物流是否配送
    private String freeFreightTitle;//免运费标题
    private String recommendContent;//推荐语
    //红包部分
    private String redPacketId;
    private String redPacketMoney;
    private String redPacketType;
    private String redPacketTypeName;
    //最后一条评价
    @SerializedName(value = "mOrderDetailAppraiseV")
    private ProductComment lastComment;
    private InsuranceProductInfo mLifeInsuranceProductInfoV;//保险需要
    private String invoiceMaterial;//发票内容（1.明细 2.商品类别）
    //是否选中
    private boolean isChosen;
    private String productPayPrice;//商品优惠称会员的价格
    /**
     * The explicit false equals the field default. Since the class has a no-argument constructor,
     * a Gson-built instance keeps false when the key is absent.
     */
    private boolean isGroupBuy = false;
    /**
     * Null means not fixed yet: until a non-null amount is set, every getRealFreightMoney call
     * computes a fresh value from the current delivery choice and subtotal.
     */
    private Double realFreightMoney;//真实运费，客户端自己计算产生
    //停车车型：0：大车 1：小车，停车时需要传入
    private String carType = "0";
    private String carParkSuitId;
    private List<String> carLicenceList;
    /**
     * Client-side choice of one delivery type code. While it is empty, getSelectDeliveryType
     * derives a default from deliveryType without storing it here.
     */
    private String selectDeliveryType;
    //循环服务时间段
    private String startTime;
    private String endTime;
    //房屋
    private String roomNumId;
    private List<String> roomNumIdList;
    //会员卡
    private String cardId;
    /**
     * Cached subtotal where 0 doubles as "not computed". A subtotal that really is 0, such as with
     * a zero count, is therefore recomputed on every read and gives the same 0 each time.
     */
    private double orderPrice;//临时提交订单数据

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public String getFreeFreightTitle() {
        return freeFreightTitle;
    }

    public void setFreeFreightTitle(String freeFreightTitle) {
        this.freeFreightTitle = freeFreightTitle;
    }

    public String getProductPayPrice() {
        return productPayPrice;
    }

    public void setProductPayPrice(String productPayPrice) {
        this.productPayPrice = productPayPrice;
    }

    public boolean isGroupBuy() {
        return isGroupBuy;
    }

    public void setGroupBuy(boolean groupBuy) {
        isGroupBuy = groupBuy;
    }

    public int getIsOpenTime() {
        return isOpenTime;
    }

    public void setIsOpenTime(int isOpenTime) {
        this.isOpenTime = isOpenTime;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
        // Dropping the cached subtotal also affects the fee, since calculateRealFreight compares
        // the recomputed subtotal with minMoney or onsiteFreeService on its next call.
        this.orderPrice = 0;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(int isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public boolean getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(String deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDiscountCompareTime() {
        return discountCompareTime;
    }

    public void setDiscountCompareTime(String discountCompareTime) {
        this.discountCompareTime = discountCompareTime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountProductId() {
        return discountProductId;
    }

    public void setDiscountProductId(String discountProductId) {
        this.discountProductId = discountProductId;
    }

    public String getDiscountStartTime() {
        return discountStartTime;
    }

    public void setDiscountStartTime(String discountStartTime) {
        this.discountStartTime = discountStartTime;
    }

    public int getEnableSku() {
        return enableSku;
    }

    public void setEnableSku(int enableSku) {
        this.enableSku = enableSku;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public Double getFreightMoney() {
        // Null becomes 0.0 so that comparisons such as > 0 never unbox a null;
        // calculateRealFreight relies on this for delivery type 1.
        if (freightMoney == null) {
            return 0.0;
        }
        return freightMoney;
    }

    public void setFreightMoney(Double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public int getFstatus() {
        return fstatus;
    }

    public String getFstatusStr() {
        return fstatusStr;
    }

    public void setFstatusStr(String fstatusStr) {
        this.fstatusStr = fstatusStr;
    }

    public void setFstatus(int fstatus) {
        this.fstatus = fstatus;
    }

    public String getGiveTitle() {
        return giveTitle;
    }

    public void setGiveTitle(String giveTitle) {
        this.giveTitle = giveTitle;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGroupBuyLimitBuy() {
        return groupBuyLimitBuy;
    }

    public void setGroupBuyLimitBuy(int groupBuyLimitBuy) {
        this.groupBuyLimitBuy = groupBuyLimitBuy;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public int getGroupBuyStock() {
        return groupBuyStock;
    }

    public void setGroupBuyStock(int groupBuyStock) {
        this.groupBuyStock = groupBuyStock;
    }

    public int getIsAgency() {
        return isAgency;
    }

    public void setIsAgency(int isAgency) {
        this.isAgency = isAgency;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public int getIsGrant() {
        return isGrant;
    }

    public void setIsGrant(int isGrant) {
        this.isGrant = isGrant;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(int isStarted) {
        this.isStarted = isStarted;
    }

    /**
     * Unlike getFreightMoney, this returns null when no threshold was given, which is why
     * calculateRealFreight checks for null before comparing it.
     */
    public Double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Double minMoney) {
        this.minMoney = minMoney;
    }

    /**
     * Returns the stored boxed value unchanged, null included.
     */
    public Double getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public void setOnsiteFreeService(Double onsiteFreeService) {
        this.onsiteFreeService = onsiteFreeService;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public String getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(String onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    public String getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public void setOnsiteServiceExpense(String onsiteServiceExpense) {
        this.onsiteServiceExpense = onsiteServiceExpense;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public void setProductCoverimg(String productCoverimg) {
        this.productCoverimg = productCoverimg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getProductLikecnt() {
        return productLikecnt;
    }

    public void setProductLikecnt(int productLikecnt) {
        this.productLikecnt = productLikecnt;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public void setProductLimitopt(int productLimitopt) {
        this.productLimitopt = productLimitopt;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public int getProductPicNum() {
        return productPicNum;
    }

    public void setProductPicNum(int productPicNum) {
        this.productPicNum = productPicNum;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        // The subtotal is price times count, so it must be recomputed after a price change. For
        // example, a parsed price of 12.0 with a count of 3 gives 36.0 on the next getOrderPrice
        // call.
        this.orderPrice = 0;
    }

    public int getProductSold() {
        return productSold;
    }

    public void setProductSold(int productSold) {
        this.productSold = productSold;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public int getProductStock() {
        return productStock;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductVideoUrl() {
        return productVideoUrl;
    }

    public void setProductVideoUrl(String productVideoUrl) {
        this.productVideoUrl = productVideoUrl;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public boolean isSnapShoot() {
        return snapShoot;
    }

    public void setSnapShoot(boolean snapShoot) {
        this.snapShoot = snapShoot;
    }

    public int getStoreExamine() {
        return storeExamine;
    }

    public void setStoreExamine(int storeExamine) {
        this.storeExamine = storeExamine;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getH5StoreUrl() {
        return h5StoreUrl;
    }

    public void setH5StoreUrl(String h5StoreUrl) {
        this.h5StoreUrl = h5StoreUrl;
    }

    public String getSubPaytype() {
        return subPaytype;
    }

    public void setSubPaytype(String subPaytype) {
        this.subPaytype = subPaytype;
    }

    public String getSubIsOnlinepay() {
        return subIsOnlinepay;
    }

    public void setSubIsOnlinepay(String subIsOnlinepay) {
        this.subIsOnlinepay = subIsOnlinepay;
    }

    public List<GiveDetailBean> getGiveDetail() {
        return giveDetail;
    }

    public void setGiveDetail(List<GiveDetailBean> giveDetail) {
        this.giveDetail = giveDetail;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List<String> getProductCoverimgs() {
        return productCoverimgs;
    }

    public void setProductCoverimgs(List<String> productCoverimgs) {
        this.productCoverimgs = productCoverimgs;
    }

    public List<SpecificationListBean> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<SpecificationListBean> specificationList) {
        this.specificationList = specificationList;
    }

    public List<String> getStoreLabelList() {
        return storeLabelList;
    }

    public void setStoreLabelList(List<String> storeLabelList) {
        this.storeLabelList = storeLabelList;
    }

    public ProductComment getLastComment() {
        return lastComment;
    }

    public void setLastComment(ProductComment lastComment) {
        this.lastComment = lastComment;
    }

    public InsuranceProductInfo getmLifeInsuranceProductInfoV() {
        return mLifeInsuranceProductInfoV;
    }

    public void setmLifeInsuranceProductInfoV(InsuranceProductInfo mLifeInsuranceProductInfoV) {
        this.mLifeInsuranceProductInfoV = mLifeInsuranceProductInfoV;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public Double getRealFreightMoney() {
        // The computed fee is not stored, so it follows later changes to the selected type, price
        // or count. Once a non-null amount has been set, that amount is returned as is and nothing
        // is computed.
        if (realFreightMoney == null) {
            return calculateRealFreight(getSelectDeliveryType());
        }
        return realFreightMoney;
    }

    public void setRealFreightMoney(Double realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    /**
     * Returns the fee for one delivery type code. "1" may charge freightMoney and "2" may charge
     * the parsed onsiteServiceExpense; "3", any other code, the empty string and null charge
     * nothing. A fee is only charged when its base amount is above 0 and its threshold is either
     * -1 or a positive value that the subtotal has not reached.
     */
    public double calculateRealFreight(String deliverType) {
        // Null yields 0 at once. The fallback from getSelectDeliveryType is "" rather than null,
        // and that also ends at 0 through the final return.
        if (deliverType == null) {
            return 0;
        }
        if ("1".equals(deliverType)) {// 物流
            // Freight of 0 or less, including a missing value read as 0.0, means no charge
            // whatever minMoney holds.
            if (getFreightMoney() > 0) {// 大于0时计算
                // Example: freight 8.0, minMoney 50.0, parsed price 12.0 and count 3 give a
                // subtotal of 36.0, below 50.0, so 8.0 is charged. With count 5 the subtotal of
                // 60.0 reaches the threshold, and the method falls through to 0.
                if (getMinMoney() != null && getMinMoney() > 0 && getOrderPrice() < getMinMoney()) { //满金额免运费
                    return getFreightMoney();
                } else if (getMinMoney() != null && getMinMoney() == -1) {// 只要有商品，一律+运费
                    return getFreightMoney();
                }
            }
        } else if ("2".equals(deliverType)) {// 上门
            // The expense is stored as text, so it is parsed here and again when returned.
            if (StringUtils.stringToDouble(getOnsiteServiceExpense()) > 0) {// 大于0时候计算
                // Example: parsed expense 5.0, onsiteFreeService 30.0 and subtotal 20.0 charge
                // 5.0; a subtotal of 30.0 or more charges nothing.
                if (getOnsiteFreeService() > 0 && getOrderPrice() < getOnsiteFreeService()) { // 满金额免服务费
                    return StringUtils.stringToDouble(getOnsiteServiceExpense());
                } else if (getOnsiteFreeService() == -1) { // 只要有商品，一律+服务费
                    return StringUtils.stringToDouble(getOnsiteServiceExpense());
                }
            }
        } else if ("3".equals(deliverType)) {// 自提
        }
        // Reached for type "3", unknown codes, the empty string, and every case in which neither
        // threshold branch above charged.
        return 0;
    }

    /**
     * The price is computed lazily and then reused. Setting productPrice or buyCount clears it,
     * so the next read computes it again from the current values.
     */
    public double getOrderPrice() {
        if (orderPrice == 0) {
            orderPrice = calculateOrderPrice();
        }
        return orderPrice;
    }

    /**
     * Recomputes the subtotal on every call without caching it; getOrderPrice is the caching entry
     * point, and calculateRealFreight goes through that.
     */
    public double calculateOrderPrice() {
        double originMoney = 0;
        originMoney += StringUtils.stringToDouble(getProductPrice()) * getBuyCount();
        return originMoney;
    }

    /**
     * Returns the chosen delivery type. When none is set, it returns a default derived from
     * deliveryType without storing it. A one-character deliveryType such as "2" is returned
     * without splitting, "3,1" gives "1" because the entries are sorted first, and an empty
     * deliveryType gives "".
     */
    public String getSelectDeliveryType() {
        if (TextUtils.isEmpty(selectDeliveryType)) {
            if (TextUtils.isEmpty(deliveryType)) {
                return "";
            } else if (deliveryType.length() == 1) {
                return deliveryType;
            } else if (deliveryType.length() > 1) {
                // Takes the smallest entry in string order, so "10,2" gives "10": the entries are
                // compared as text, not as numbers.
                return getDeliveryTypeArray()[0];
            }
        }
        return selectDeliveryType;
    }

    /**
     * Splits deliveryType on commas into a new array on each call and sorts it in string order, or
     * returns null when deliveryType is empty. Whitespace is not trimmed: "1, 2" yields " 2" and
     * "1", with " 2" first because a space sorts before digits.
     */
    public String[] getDeliveryTypeArray() {
        if (TextUtils.isEmpty(deliveryType)) {
            return null;
        }
        String[] deliveryTypeArray = deliveryType.split(",");
        if (deliveryTypeArray != null) {
            Arrays.sort(deliveryTypeArray);
        }
        return deliveryTypeArray;
    }

    public void setSelectDeliveryType(String selectDeliveryType) {
        this.selectDeliveryType = selectDeliveryType;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarParkSuitId() {
        return carParkSuitId;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public List<String> getRoomNumIdList() {
        return roomNumIdList;
    }

    public void setRoomNumIdList(List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Wraps a single specification string. It implements Serializable so that a product whose
     * specificationList is filled can still be written by Java serialization.
     */
    public static class SpecificationListBean implements Serializable {
        private String specification;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }
}
