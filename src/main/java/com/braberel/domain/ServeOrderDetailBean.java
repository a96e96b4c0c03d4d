/*
 * Carries the details of one service order as parsed from JSON by Gson: money amounts, invoice
 * data, payment choices, a company or personal address, and a payload of type T. The getters for
 * the two address objects and the pay type list return empty instances in place of null, so
 * callers can render those fields without null checks. getEmptyPayTime hides its value unless the
 * order awaits payment. getOrderStatusStr turns the status code into localized text through a
 * Context. The class and its nested address beans implement Serializable so a whole order can be
 * passed as one object.
 */
package com.braberel.domain;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.braberel.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ServeOrderDetailBean<T> implements Serializable{

    /**
     * Status codes compared as strings against orderStatus. getOrderStatusStr maps only the first
     * three to text, so "4", "5" or any other code yields an empty string.
     */
    public static final String Order_Status_Need_Pay="1";      //待支付
    public static final String Order_Status_Complete="2";      //订单已完成
    public static final String Order_Status_Close="3";         //已关闭
    public static final String Order_Status_ACCEPT="4";

    public static final String Order_Status_Close2="5";       //5 订单已关闭

    /**
     * The explicit JSON key equals the field name, so renaming the field leaves the parsed key
     * unchanged. The same holds for orderMoneyReal and orderMoney.
     */
    @SerializedName("orderMoneyTotal")
    private String orderMoneyTotal;//没发红包的总价
    private String storePhone;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;//支付的总价
    private int isInvoice;
    private String orderNumber;
    private CompanyAddressBean companyAddressBean;
    private PersonAddressBean personAddressBean;
    private String discountNum;
    private boolean isPersonOrder;
    private String submitOrderTime;
    private String emptyPayTime;
    private String orderId;
    private String payType;//支付方式
    private String orderStatus;//订单状态
    private String invoiceStatus;//发票状态： 1进行中，2已结束
    private String invoiceMaterial;
    private String invoiceNumber;
    private String invoiceType;
    private String orderInvoiceId;
    /**
     * Gson can build the concrete T only when the caller parses with the full generic type, such
     * as through a TypeToken; otherwise it falls back to a map. For Java serialization of the
     * order to succeed, the value held here must itself be serializable.
     */
    private T serveDetail;
    /**
     * redPacketMoney and orderMoneyDiscount are doubles, unlike the string totals, so sums across
     * them need the strings parsed first.
     */
    private double redPacketMoney;
    private ArrayList<Integer> choosePayTypeList;
    private double orderMoneyDiscount;
    private PublicTransferInfo publicTransfer;
    @SerializedName("orderMoney")
    private String orderMoney;//原始的总价
    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }


    public void setPublicTransfer(PublicTransferInfo publicTransfer) {
        this.publicTransfer = publicTransfer;
    }

    public double getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(double orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }
    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getEmptyPayTime() {
        // Returns the value only when it is non-empty and the status is "1", the need-pay code.
        // For example, status "2" with a stored time gives "". The check uses a literal rather
        // than Order_Status_Need_Pay, so the two must be changed together.
        return !TextUtils.isEmpty(emptyPayTime)&&"1".equalsIgnoreCase(orderStatus)?emptyPayTime:"";
    }

    public void setEmptyPayTime(String emptyPayTime) {
        this.emptyPayTime = emptyPayTime;
    }

    public String getSubmitOrderTime() {
        return submitOrderTime;
    }

    public void setSubmitOrderTime(String submitOrderTime) {
        this.submitOrderTime = submitOrderTime;
    }

    public boolean isPersonOrder() {
        return isPersonOrder;
    }

    public void setPersonOrder(boolean isPersonOrder) {
        this.isPersonOrder = isPersonOrder;
    }

    public CompanyAddressBean getCompanyAddressBean() {
        // A null field yields a new empty bean on each call, and that bean is never stored.
        // Setters called on it do not change this order, so use setCompanyAddressBean to attach an
        // address.
        return companyAddressBean==null?new CompanyAddressBean():companyAddressBean;
    }

    public void setCompanyAddressBean(CompanyAddressBean companyAddressBean) {
        this.companyAddressBean = companyAddressBean;
    }

    public PersonAddressBean getPersonAddressBean() {
        // Uses the same null substitution as the company address: edits to the returned empty bean
        // are lost.
        return personAddressBean==null?new PersonAddressBean():personAddressBean;
    }

    public void setPersonAddressBean(PersonAddressBean personAddressBean) {
        this.personAddressBean = personAddressBean;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public T getServeDetail() {
        return serveDetail;
    }

    public void setServeDetail(T serveDetail) {
        this.serveDetail = serveDetail;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }


	public double getRedPacketMoney() {
		return redPacketMoney;
	}


	public void setRedPacketMoney(double redPacketMoney) {
		this.redPacketMoney = redPacketMoney;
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

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public ArrayList<Integer> getChoosePayTypeList() {
        // A null list yields a fresh empty ArrayList that is not stored. Adding to it leaves this
        // order's field null.
        return choosePayTypeList==null?new ArrayList<Integer>():choosePayTypeList;
    }

    public void setChoosePayTypeList(ArrayList<Integer> choosePayTypeList) {
        this.choosePayTypeList = choosePayTypeList;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public void setOrderInvoiceId(String orderInvoiceId) {
        this.orderInvoiceId = orderInvoiceId;
    }

    /**
     * A null or empty status returns "" before the switch, because a switch on a null String would
     * throw NullPointerException. Known codes map to string resources.
     */
    public String getOrderStatusStr(Context context){

        if (TextUtils.isEmpty(orderStatus)) {
            return "";
        }
        String orderStatusSTr = "";
        switch (orderStatus){
            case Order_Status_Need_Pay:
                orderStatusSTr = context.getString(R.string.need_pay);
                break;
            case Order_Status_Complete:
                orderStatusSTr = context.getString(R.string.has_completed);
                break;
            case Order_Status_Close:
                orderStatusSTr=context.getString(R.string.has_closed);
                break;
            // Codes that match no case leave the empty default in place.
            default:
        }
        return orderStatusSTr;
    }

    /**
     * Consignee name, phone and address text. It must stay Serializable because the outer order
     * serializes it as a field.
     */
    public static class PersonAddressBean implements Serializable{
        private String consigneePeople;
        private String consigneePhone;
        private String consigneeAddress;

        public String getConsigneePeople() {
            return consigneePeople;
        }

        public void setConsigneePeople(String consigneePeople) {
            this.consigneePeople = consigneePeople;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }
    }

    /**
     * Company name and address plus an operator's name and phone. Like the person address, it is
     * Serializable so it is written along with the order.
     */
    public static class CompanyAddressBean implements Serializable{
        private String companyName;
        private String companyAddress;
        private String operatorName;
        private String operatorPhone;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }

        public void setOperatorPhone(String operatorPhone) {
            this.operatorPhone = operatorPhone;
        }
    }
}
