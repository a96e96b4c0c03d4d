/*
 * Represents one invoice parsed by Gson. It holds an id, a title, an int type, amounts kept as
 * strings, a status, a PDF path and a list of InvoiceItemBean lines. getInvoiceMoney falls back to
 * "0.00" when the amount is missing, so display code gets a formatted zero instead of null. The
 * per-item invoiceMoney getter has no such fallback. Each item also carries an isRedPackage flag
 * that has no @SerializedName.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoicesBean {

    @SerializedName("invoiceId")
    private String invoiceId;
    @SerializedName("invoiceTitle")
    private String invoiceTitle;
    /**
     * Money values stay as the server's text, so "12.50" keeps its two decimals with no
     * floating-point rounding. Arithmetic on them needs an explicit parse.
     */
    @SerializedName("redpacketMoney")
    private String redpacketMoney;//红包钱
    @SerializedName("invoiceType")
    private int invoiceType;
    @SerializedName("invoiceMoney")
    private String invoiceMoney;
    /**
     * A String, unlike the int invoiceType, so its values are compared as text.
     */
    @SerializedName("invoiceStatus")
    private String invoiceStatus;//是否开票
    @SerializedName("invoicePdfUrl")
    private String invoicePdfUrl;//发票路径
    @SerializedName("invoiceItem")
    private List<InvoiceItemBean> invoiceItem;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getRedpacketMoney() {
        return redpacketMoney;
    }

    public void setRedpacketMoney(String redpacketMoney) {
        this.redpacketMoney = redpacketMoney;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * A null amount becomes "0.00", while an empty string from the JSON is returned unchanged.
     */
    public String getInvoiceMoney() {
        return invoiceMoney == null ? "0.00" : invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public void setInvoicePdfUrl(String invoicePdfUrl) {
        this.invoicePdfUrl = invoicePdfUrl;
    }

    public List<InvoiceItemBean> getInvoiceItem() {
        return invoiceItem;
    }

    public void setInvoiceItem(List<InvoiceItemBean> invoiceItem) {
        this.invoiceItem = invoiceItem;
    }

    /**
     * Static nested class, so Gson can build elements of invoiceItem without an outer
     * InvoicesBean.
     */
    public static class InvoiceItemBean {

        @SerializedName("specId")
        private String specId;
        @SerializedName("productName")
        private String productName;
        @SerializedName("invoiceMoney")
        private String invoiceMoney;
        /**
         * An int, so a missing key reads as 0.
         */
        @SerializedName("isInvoice")
        private int isInvoice;

        /**
         * Not annotated, so Gson fills it only from a JSON key spelled isRedPackage under default
         * naming. Otherwise it stays false until setIsRedPackage is called.
         */
        private boolean isRedPackage;

        public boolean getIsRedPackage() {
            return isRedPackage;
        }

        public void setIsRedPackage(boolean redPackage) {
            isRedPackage = redPackage;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Unlike the outer getter, this returns null when the item amount is missing.
         */
        public String getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(String invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }
    }
}
