/*
 * Holds one shop's share of an order being checked out and works out its money figures from the
 * stored settings. The order total comes from the product list. The freight comes from the chosen
 * delivery type, and the insurance charge from the insurance count and unit price. The order total
 * and freight getters compute a value only while none has been set, so a setter wins over the
 * calculation. Freight pricing reads the order total, so productList and the pay prices on its
 * items must be in place before freight is asked for. The static factories build a one-order list
 * from a single product.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * getBusId, which getShopId falls back on, is inherited from ProductWorkOrderBean.
 */
public class OrderListInfo extends ProductWorkOrderBean implements Serializable {

    /**
     * These are delivery type codes. calculateRealFreight compares against the same literals: it
     * prices "1" by freightMoney and minMoney, and "2" by the onsite service fields.
     */
    public final static String DELIVERY_NO = "1";
    public final static String DELIVERY_HAVE = "2";
    private static final long serialVersionUID = 1L;

    private String selectDeliveryType; //选择的配送方式
    private String discountGroupId;

    /**
     * 团购ID
     */
    private String groupBuyingId;

    /**
     * 实际运费
     */
    private Double realFreightMoney;

    /**
     * 订单总额
     */
    private double orderPrice;
    /**
     * 商品列表
     */
    private List<ProductDetailInfo> productList;

    /**
     * 门店名称
     */
    private String storeName;

    private String h5StoreUrl;

    /**
     * 发票
     */
    private LifeOrderInvoice invoiceInfo;
    /**
     * Kept apart from invoiceInfo. Neither setter touches the other field, so callers must know
     * which of the two they read.
     */
    private LifeOrderInvoice lifeOrderInvoice;


    public String getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(String deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    private String deliverySetting;

    /**
     * 未选择时默认取可配送方式中排序后的第一个
     */
    public String getSelectDeliveryType() {

        // With nothing selected, an empty deliveryType gives "" and a one-character deliveryType
        // is returned as is. A longer one gives the smallest code after sorting, e.g. "3,1,2"
        // gives "1". The fallback is never stored, so it follows later changes to deliveryType.
        if (TextUtils.isEmpty(selectDeliveryType)) {
            if (TextUtils.isEmpty(deliveryType)) {
                return "";
            } else if (deliveryType.length() == 1) {
                return deliveryType;
            } else if (deliveryType.length() > 1) {
                return getDeliveryTypeArray()[0];
            }
        }

        return selectDeliveryType;
    }

    /**
     * Splits deliveryType on commas and sorts the codes as strings, so "2,1" becomes ["1", "2"].
     * It returns null rather than an empty array when deliveryType is null or empty, so callers
     * must check for null.
     */
    public String[] getDeliveryTypeArray() {

        if (!TextUtils.isEmpty(deliveryType)) {
            String[] deliveryTypes = deliveryType.split(",");
            if (null != deliveryTypes) {
                Arrays.sort(deliveryTypes);
            }
            return deliveryTypes;
        } else {
            return null;
        }
    }


    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    private String pickUpAddress;


    /**
     * 可配送方式，多个以逗号分隔
     */
    private String deliveryType;


    public void setSelectDeliveryType(String selectDeliveryType) {
        this.selectDeliveryType = selectDeliveryType;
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

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    /**
     * Any non-null value set here, including 0, replaces the computed freight. Setting null again
     * brings the computation back, and it runs afresh on every call.
     */
    public Double getRealFreightMoney() {

        if (null == realFreightMoney) {
            //如果没有被设置过，就进行默认选中类型的运费判断
            return calculateRealFreight(getSelectDeliveryType());
        } else {
            return realFreightMoney;
        }
    }

    /**
     * Recomputes on every call and writes the result into insuranceMoney. When insurance is bought
     * and a product is set, the result is the count times the parsed unit price, else it is 0;
     * e.g. count 2 with price "15.5" gives 31.0.
     */
    public double getInsuranceMoney() {
        if (isBuyInsurance && insuranceProductInfo != null) {
            insuranceMoney = countInsurance * StringUtils.stringToDouble(insuranceProductInfo.getProductPrice());
        } else {
            insuranceMoney = 0;
        }
        return insuranceMoney;
    }

    public void setRealFreightMoney(Double realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    public double getOrderPrice() {

        // Zero marks the total as not yet known, so it is computed from the products and cached. A
        // total that really is zero is recomputed on each call. A cached total does not follow
        // later edits to productList until setOrderPrice changes it.
        if (orderPrice == 0) {
            orderPrice = calculateOrderPrice();
        }
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        // Rounds to two decimals through text before storing, e.g. 12.3456 becomes "12.35" and
        // then 12.35. Passing 0 makes getOrderPrice compute the total from the products again.
        DecimalFormat df = new DecimalFormat("######0.00");
        this.orderPrice = StringUtils.stringToDouble(df.format(orderPrice));
    }

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Double getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public void setOnsiteFreeService(Double onsiteFreeService) {
        this.onsiteFreeService = onsiteFreeService;
    }

    public boolean isAppRedpackage() {
        return isAppRedpackage;
    }

    public void setAppRedpackage(boolean isAppRedpackage) {
        this.isAppRedpackage = isAppRedpackage;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Double getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(Double onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    public Double getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public void setOnsiteServiceExpense(Double onsiteServiceExpense) {
        this.onsiteServiceExpense = onsiteServiceExpense;
    }

    public String getShopId() {
        //赋默认值
        if (TextUtils.isEmpty(shopId)) {
            // An empty shopId is treated like null, and the inherited getBusId() value is returned
            // in its place.
            return getBusId();
        }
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

    public String getSubPaytype() {
        return subPaytype;
    }

    public void setSubPaytype(String subPaytype) {
        this.subPaytype = subPaytype;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getH5StoreUrl() {
        return h5StoreUrl;
    }

    public void setH5StoreUrl(String h5StoreUrl) {
        this.h5StoreUrl = h5StoreUrl;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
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

    public Double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(Double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public Double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Double minMoney) {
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

    public List<ProductDetailInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailInfo> productList) {
        this.productList = productList;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public boolean isNeedFreightMoney() {
        return needFreightMoney;
    }

    public void setNeedFreightMoney(boolean needFreightMoney) {
        this.needFreightMoney = needFreightMoney;
    }

    public String getSerialNumberOutside() {
        return serialNumberOutside;
    }

    public void setSerialNumberOutside(String serialNumberOutside) {
        this.serialNumberOutside = serialNumberOutside;
    }

    public int getCountInsurance() {
        return countInsurance;
    }

    public void setCountInsurance(int countInsurance) {
        this.countInsurance = countInsurance;
    }

    public InsuranceProductInfo getInsuranceProductInfo() {
        return insuranceProductInfo;
    }

    public void setInsuranceProductInfo(InsuranceProductInfo insuranceProductInfo) {
        this.insuranceProductInfo = insuranceProductInfo;
    }

    public boolean isBuyInsurance() {
        return isBuyInsurance;
    }

    public void setBuyInsurance(boolean buyInsurance) {
        isBuyInsurance = buyInsurance;
    }

    public LifeOrderInvoice getLifeOrderInvoice() {
        return lifeOrderInvoice;
    }

    public void setLifeOrderInvoice(LifeOrderInvoice lifeOrderInvoice) {
        this.lifeOrderInvoice = lifeOrderInvoice;
    }

    /**
     * Builds a single order for buying one product directly. The product's pay price is first set
     * to its list price, so calculateOrderPrice multiplies the list price by the buy count. The
     * shop id comes from the product's busId, and the onsite amounts are parsed from text with
     * StringUtils. The same product object is put in the list, so the pay price change is also
     * seen by the caller.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(ProductDetailInfo productDetailInfo, String serialNumberOutside) {
        productDetailInfo.setProductPayPrice(productDetailInfo.getProductPrice());
        ArrayList<OrderListInfo> orderListInfos = new ArrayList<>();
        OrderListInfo orderListInfo = new OrderListInfo();

        orderListInfo.setFreightMoney(productDetailInfo.getFreightMoney());
        orderListInfo.setDeliveryType(productDetailInfo.getDeliveryType());
        orderListInfo.setDeliverySetting(productDetailInfo.getDeliverySetting());
        orderListInfo.setMinMoney(productDetailInfo.getMinMoney());

        orderListInfo.setOnsiteMinprice(StringUtils.stringToDouble(productDetailInfo.getOnsiteMinprice()));
        orderListInfo.setOnsiteServiceExpense(StringUtils.stringToDouble(productDetailInfo.getOnsiteServiceExpense()));
        orderListInfo.setStoreId(productDetailInfo.getStoreId());
        orderListInfo.setStoreName(productDetailInfo.getStoreName());
        orderListInfo.setShopId(productDetailInfo.getBusId());
        orderListInfo.setOnsiteIsOpenTime(productDetailInfo.getOnsiteIsOpenTime());
        orderListInfo.setOnsiteFreeService(productDetailInfo.getOnsiteFreeService());
        orderListInfo.setIsInvoice(productDetailInfo.getIsInvoice());

        ArrayList<ProductDetailInfo> productDetailInfos = new ArrayList<>();
        productDetailInfos.add(productDetailInfo);
        orderListInfo.setProductList(productDetailInfos);
        orderListInfos.add(orderListInfo);

        orderListInfo.setSerialNumberOutside(serialNumberOutside);
        return orderListInfos;
    }

    /**
     * Works like the overload above, with four differences. It leaves the product's pay price as
     * it is and leaves isInvoice at its default 0. It converts the onsite amounts with
     * Double.valueOf, and it sets an empty outside serial number.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(ProductDetailInfo productDetailInfo) {
        ArrayList<OrderListInfo> orderListInfos = new ArrayList<>();
        OrderListInfo orderListInfo = new OrderListInfo();

        orderListInfo.setFreightMoney(productDetailInfo.getFreightMoney());
        orderListInfo.setDeliveryType(productDetailInfo.getDeliveryType());
        orderListInfo.setDeliverySetting(productDetailInfo.getDeliverySetting());
        orderListInfo.setMinMoney(productDetailInfo.getMinMoney());

        orderListInfo.setOnsiteMinprice(Double.valueOf(productDetailInfo.getOnsiteMinprice()));
        orderListInfo.setOnsiteServiceExpense(Double.valueOf(productDetailInfo.getOnsiteServiceExpense()));
        orderListInfo.setStoreId(productDetailInfo.getStoreId());
        orderListInfo.setStoreName(productDetailInfo.getStoreName());
        orderListInfo.setShopId(productDetailInfo.getBusId());
        orderListInfo.setOnsiteIsOpenTime(productDetailInfo.getOnsiteIsOpenTime());
        orderListInfo.setOnsiteFreeService(productDetailInfo.getOnsiteFreeService());


        ArrayList<ProductDetailInfo> productDetailInfos = new ArrayList<>();
        productDetailInfos.add(productDetailInfo);
        orderListInfo.setProductList(productDetailInfos);
        orderListInfos.add(orderListInfo);

        orderListInfo.setSerialNumberOutside("");
        return orderListInfos;
    }


    /**
     * 计算当前订单金额
     */
    public double calculateOrderPrice() {
        // Sums the parsed pay price times the buy count over productList, e.g. "9.90" x 3 plus "5"
        // x 1 gives 34.7. A list with no data gives 0. The result is not cached here;
        // getOrderPrice does the caching.
        double productPrice = 0;
        if (CollectionUtils.hasData(productList)) {

            for (ProductDetailInfo productBean : productList) {
                productPrice += StringUtils.stringToDouble(productBean.getProductPayPrice()) * productBean.getBuyCount();
            }
        }
        return productPrice;
    }

    /**
     * Unlike getSelectDeliveryType, this takes the first code in listed order without sorting, so
     * "2,1" prices type 2. It ignores any selected type and returns 0 when deliveryType is null or
     * empty.
     */
    public double getDefaultRealFreight() {
        if (!TextUtils.isEmpty(deliveryType)) {
            if (deliveryType.length() == 1) {
                return calculateRealFreight(deliveryType);
            } else if (deliveryType.length() > 1) {
                return calculateRealFreight(deliveryType.split(",")[0]);
            }
        }
        return 0;
    }

    /**
     * 按配送方式计算运费：未达到免运费金额或免运费金额为 -1 时收取
     */
    public double calculateRealFreight(String deliveryType) {
        // A null type, type "3" and any unknown code all cost nothing.
        if (deliveryType == null) {
            return 0;
        }
        if ("1".equals(deliveryType)) {
            // Charges freight only when it is positive and either the order is below a positive
            // minMoney or minMoney is -1 (always charge). For example, freight 5 with minMoney 50
            // and an order of 30 gives 5; with an order of 60 it gives 0. Unboxing throws if
            // freightMoney is null; a null minMoney charges nothing.
            if (getFreightMoney() > 0) {
                if (getMinMoney() != null && getMinMoney() > 0 && getOrderPrice() < getMinMoney()) {
                    return getFreightMoney();
                }
                if (getMinMoney() != null && getMinMoney().doubleValue() == -1) {
                    return getFreightMoney();
                }
            }
            return 0;
        }
        if ("2".equals(deliveryType)) {
            // Uses the same rule as type "1" but with the onsite fields. Expense 8 with
            // onsiteFreeService 100 charges 8 on an order of 40 and 0 on an order of 120, and
            // onsiteFreeService -1 always charges. A null onsiteServiceExpense, or a null
            // onsiteFreeService with a positive expense, throws when unboxed.
            if (getOnsiteServiceExpense() > 0) {
                if (getOnsiteFreeService() > 0 && getOrderPrice() < getOnsiteFreeService()) {
                    return getOnsiteServiceExpense();
                }
                if (getOnsiteFreeService().doubleValue() == -1) {
                    return getOnsiteServiceExpense();
                }
            }
            return 0;
        }
        if ("3".equals(deliveryType)) {
            return 0;
        }
        return 0;
    }


    private int onsiteIsOpenTime;

    private Double onsiteMinprice;
    private Double onsiteServiceExpense;//基础服务费用
    /**
     * The onsite service expense is waived from this order total upward; -1 means the expense is
     * always charged.
     */
    private Double onsiteFreeService;
    private String shopId;//为空时取 getBusId()
    private String storeId;//店铺id
    private String subPaytype; //子支付方式


    //红包相关
    private String redPacketId;// 	红包Id
    private String redPacketTypeName;//	红包名称
    private String redPacketMoney;//	红包金额
    private String redPacketType;//	红包类型

    private boolean isAppRedpackage;//是否有App红包
    private int isInvoice;

    /**
     * Must be non-null whenever type "1" is priced, because calculateRealFreight unboxes it.
     */
    private Double freightMoney;
    /**
     * Freight is waived from this order total upward; -1 means freight is always charged, and null
     * means it is never charged.
     */
    private Double minMoney;
    private String orderDate;
    private String orderRemark;
    private String orderTime;
    private boolean chosen;

    private boolean needFreightMoney;
    private String serialNumberOutside;


    //保费
    private int countInsurance;
    /**
     * There is no setter. Only getInsuranceMoney writes this field, so it holds the value from its
     * last call.
     */
    private double insuranceMoney;
    private InsuranceProductInfo insuranceProductInfo;
    private boolean isBuyInsurance;//是否购买保险产品

    /**
     * 应付总金额
     */
    private Double paymentTotalPrice;

    private List<SubjectEntity> paymentList;

    public List<SubjectEntity> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<SubjectEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public Double getPaymentTotalPrice() {
        return paymentTotalPrice;
    }

    public Double getNeedPayMoney() {
        return needPayMoney;
    }

    private Double needPayMoney;

    public void setNeedPayMoney(Double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public void setPaymentTotalPrice(Double paymentTotalPrice) {
        this.paymentTotalPrice = paymentTotalPrice;
    }


    public Double getOverdueMoney() {
        return overdueMoney;
    }

    public void setOverdueMoney(Double overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    /**
     * 滞纳金
     */
    private Double overdueMoney;


    /**
     * 红包状态，未设置时返回默认状态
     */
    public RedPacketStatus getRedPacketStatus() {
        // When no status is set, a new RedPacketStatus(0) is built on every call and not stored,
        // so changes made to it are lost.
        return null != redPacketStatus ? redPacketStatus : new RedPacketStatus(0);
    }

    public void setRedPacketStatus(RedPacketStatus redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    private RedPacketStatus redPacketStatus; //red packet status
}
