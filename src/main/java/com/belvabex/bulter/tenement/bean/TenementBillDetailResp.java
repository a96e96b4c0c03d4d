/*
 * Wraps the bill-detail response: BaseResp's envelope plus a DataBean with the charge item, the
 * house address, the PDF link and a list of detail rows. All amounts, prices and counts arrive as
 * strings and are kept that way, so any arithmetic or formatting belongs to the code that reads
 * them. Every class here is a plain holder with a getter and setter per field and no checks, so a
 * missing key leaves its field null, and an absent list stays null rather than empty.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

/**
 * 账单明细 (estates/getEstatesDetailByMonth): 一个缴费项目在所选账期的明细行及账单 PDF 地址.
 */
public class TenementBillDetailResp extends BaseResp {

    /**
     * getData returns this as stored, so a response without data yields null, and callers must
     * check for it before reading the bill.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static, DataBean can be created on its own, without any TenementBillDetailResp
     * instance around it.
     */
    public static class DataBean {

        private String item;//缴费项目
        private String itemAddress;//房屋地址
        private String billPDFUrl;//账单 PDF
        /**
         * The rows keep the order they were given in; nothing here sorts, filters or groups them
         * by period.
         */
        private List<BillDetailListBean> billDetailList;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItemAddress() {
            return itemAddress;
        }

        public void setItemAddress(String itemAddress) {
            this.itemAddress = itemAddress;
        }

        public String getBillPDFUrl() {
            return billPDFUrl;
        }

        public void setBillPDFUrl(String billPDFUrl) {
            this.billPDFUrl = billPDFUrl;
        }

        public List<BillDetailListBean> getBillDetailList() {
            return billDetailList;
        }

        public void setBillDetailList(List<BillDetailListBean> billDetailList) {
            this.billDetailList = billDetailList;
        }

        /**
         * Also static, so each row is created on its own, independently of any DataBean.
         */
        public static class BillDetailListBean {

            private String billPeriod;//账期
            private String shouldPayMoney;//应缴金额
            private String paidMoney;//已缴金额
            /**
             * No check ties this to shouldPayMoney and paidMoney; for example, "100.00", "40.00"
             * and "60.00" are just three unrelated strings here.
             */
            private String totalPrice;//待缴金额
            private String period;//计费周期
            private String price;//单价
            /**
             * unit qualifies price, and count is the quantity billed at that price; none of these
             * is multiplied out in this class.
             */
            private String unit;//单价单位
            private String count;//数量
            /**
             * The payment fields are plain strings with no format enforced, and none of them is
             * required to be set.
             */
            private String serialNumber;//流水号
            private String payTime;//缴费时间
            private String payTypeName;//支付方式

            public String getBillPeriod() {
                return billPeriod;
            }

            public void setBillPeriod(String billPeriod) {
                this.billPeriod = billPeriod;
            }

            public String getShouldPayMoney() {
                return shouldPayMoney;
            }

            public void setShouldPayMoney(String shouldPayMoney) {
                this.shouldPayMoney = shouldPayMoney;
            }

            public String getPaidMoney() {
                return paidMoney;
            }

            public void setPaidMoney(String paidMoney) {
                this.paidMoney = paidMoney;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }
        }
    }
}
