/*
 * Models an order invoice: buyer company and tax details, recipient contact, status, money, PDF
 * and detail links, and a list of invoiced lines, all as mutable fields behind plain accessors.
 * Three static helpers turn an invoiceStatus string into display values without needing an
 * instance: getOrderInvoiceStatus gives a localized label through a Context,
 * getOrderInvoiceStatusColor a colour resource id, and getOrderInvoiceStatusBg reuses that colour
 * id. The label and colour helpers test the same two codes, "1" and "3", in the same order, so
 * adding a status means editing both to keep label and colour matched.
 */
package com.belvabex.common.entity;

import android.content.Context;

import com.belvabex.common.R;

import java.io.Serializable;
import java.util.List;

public class LifeOrderInvoice implements Serializable {

    private String invoiceType;
    private String invoiceMaterial;
    /**
     * Company name, taxpayer number, registered address and phone, bank and account are
     * independent strings; no method checks that they are filled together.
     */
    private String companyName;
    private String taxpayerNumber;
    private String registeredAddress;
    private String registeredPhone;
    private String bank;
    private String bankAccount;
    /**
     * userName, userPhone and userAddress sit apart from the company fields above; nothing here
     * requires one group or the other to be filled.
     */
    private String userName;
    private String userPhone;
    private String userAddress;
    private String invoiceTitle;
    private String id;
    private String userEmail;
    /**
     * Selection flag, false by default and read through isChecked.
     */
    private boolean checked;
    private String orderId;
    private String serialNumber;
    /**
     * The code the static helpers read; it is stored exactly as set, so "1 " with a space or "01"
     * falls into the waiting case.
     */
    private String invoiceStatus;
    /**
     * Separate from invoiceStatus; none of the helpers here look at it.
     */
    private String status;
    /**
     * Money values here, and serviceFee and redpacketMoney below, are strings; callers parse them
     * before arithmetic, and nothing here rejects null or non-numeric text.
     */
    private String invoiceMoney;
    private String intime;
    /**
     * PDF and detail links are stored as plain strings; nothing here checks that they are
     * well-formed URLs.
     */
    private String invoicePdfUrl;
    private String businessType;
    private String orderDetailH5Url;
    private String orderInvoiceId;
    private String referTime;
    private String invoiceNumber;
    /**
     * Holds InvoiceItemBean rows; the setter keeps the caller's list reference, so later edits to
     * that list show through getInvoiceItem.
     */
    private List<InvoiceItemBean> invoiceItem;
    private String remarks;
    private String serviceFee;
    private String deliveryType;
    private String redpacketMoney;
    private String canPay;
    private String parseInt;
    private String dbbean;

    /** What an order invoice's status reads as: "1" invoiced, "3" voided, any other waiting. */
    public static String getOrderInvoiceStatus(Context context, String invoiceStatus) {
        // Putting the literal first makes a null status fall through to the waiting label instead
        // of throwing; for example null gives common_wait_invoice and "1" gives
        // common_has_invoice.
        if ("1".equals(invoiceStatus)) {
            // Needs a non-null Context to resolve the string resource; the returned text follows
            // that Context's locale and configuration.
            return context.getString(R.string.common_has_invoice);
        } else if ("3".equals(invoiceStatus)) {
            return context.getString(R.string.common_to_void);
        }
        return context.getString(R.string.common_wait_invoice);
    }

    /**
     * Returns an R.color resource id, not a resolved colour int, so it must go through resources
     * (for example Context.getColor) before use as a colour. Trace: "1" gives common_color_main,
     * "3" gives common_color_font_gray, and null, "" or "2" give common_color_red; literal-first
     * equals calls keep null from throwing.
     */
    public static int getOrderInvoiceStatusColor(String invoiceStatus) {
        if ("1".equals(invoiceStatus)) {
            return R.color.common_color_main;
        } else if ("3".equals(invoiceStatus)) {
            return R.color.common_color_font_gray;
        }
        return R.color.common_color_red;
    }

    /** The status badge's background: the status colour. */
    public static int getOrderInvoiceStatusBg(String invoiceStatus) {
        // Returns a colour resource id, not a drawable id, and follows any change to
        // getOrderInvoiceStatusColor, so the badge background and the status colour cannot drift
        // apart.
        return getOrderInvoiceStatusColor(invoiceStatus);
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceMaterial(String invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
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

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public void setInvoicePdfUrl(String invoicePdfUrl) {
        this.invoicePdfUrl = invoicePdfUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderDetailH5Url() {
        return orderDetailH5Url;
    }

    public void setOrderDetailH5Url(String orderDetailH5Url) {
        this.orderDetailH5Url = orderDetailH5Url;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public void setOrderInvoiceId(String orderInvoiceId) {
        this.orderInvoiceId = orderInvoiceId;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public List<InvoiceItemBean> getInvoiceItem() {
        return invoiceItem;
    }

    public void setInvoiceItem(List<InvoiceItemBean> invoiceItem) {
        this.invoiceItem = invoiceItem;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getRedpacketMoney() {
        return redpacketMoney;
    }

    public void setRedpacketMoney(String redpacketMoney) {
        this.redpacketMoney = redpacketMoney;
    }

    public String getCanPay() {
        return canPay;
    }

    public void setCanPay(String canPay) {
        this.canPay = canPay;
    }

    public String getParseInt() {
        return parseInt;
    }

    public void setParseInt(String parseInt) {
        this.parseInt = parseInt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDbbean() {
        return dbbean;
    }

    public void setDbbean(String dbbean) {
        this.dbbean = dbbean;
    }

    /** One invoiced line of the order: a product, or a fee / red-packet row added on the client. */
    public static class InvoiceItemBean implements Serializable {
        private String productName;
        /**
         * Amount as text, set and read unchanged; no sum over the lines is kept in the outer
         * invoiceMoney, so the two can differ.
         */
        private String invoiceMoney;
        /** "1": the line can be invoiced. */
        private String isInvoice;
        /**
         * Primitive, so false unless set; its accessors use the get/set prefix with the full name,
         * so bean tools see a property named isRedPackage.
         */
        private boolean isRedPackage;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(String invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public boolean getIsRedPackage() {
            return isRedPackage;
        }

        public void setIsRedPackage(boolean isRedPackage) {
            this.isRedPackage = isRedPackage;
        }
    }
}
