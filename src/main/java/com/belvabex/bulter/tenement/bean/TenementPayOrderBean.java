/*
 * Holds the reply to placing a property-fee order as a tree. The top level has the order's id,
 * number, total and usable pay types, then one entry per charge item with its address and sum.
 * Under each item sit the billing periods with their amounts. Only getters and setters live here,
 * so the tree is exactly what the deserializer or a caller put in, and fields never set stay null
 * or 0.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

/**
 * 物业费下单结果 (estates/listEstatesPaymentPayType). data 以 JSON 交给收银页 TenementPayActivity
 * ("jsonBean"), 由它按同样的字段读取.
 */
public class TenementPayOrderBean extends BaseResp {

    /**
     * Stays null when the reply has no payload, so callers must check it before reading the order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderId;
        private String orderNo;
        /**
         * Kept as double, so an amount such as 0.1 is held as a binary approximation, and sums of
         * several periods can differ from a decimal total in the last digits.
         */
        private double totalPrice;
        private List<Integer> payType;//可用支付方式
        private List<PayItemBean> payItem;//缴费项目

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<Integer> getPayType() {
            return payType;
        }

        public void setPayType(List<Integer> payType) {
            this.payType = payType;
        }

        public List<PayItemBean> getPayItem() {
            return payItem;
        }

        public void setPayItem(List<PayItemBean> payItem) {
            this.payItem = payItem;
        }

        /**
         * One charge item of the order, with allPrice as its own sum next to monthList, which
         * lists its periods; nothing here ties the two together.
         */
        public static class PayItemBean {

            private String item;
            private String address;
            private double allPrice;
            /**
             * There is no default list, so an item without periods yields null, not an empty list.
             */
            private List<MonthListBean> monthList;

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getAllPrice() {
                return allPrice;
            }

            public void setAllPrice(double allPrice) {
                this.allPrice = allPrice;
            }

            public List<MonthListBean> getMonthList() {
                return monthList;
            }

            public void setMonthList(List<MonthListBean> monthList) {
                this.monthList = monthList;
            }

            /**
             * One billing period of an item; billPeriod stays a string as sent and is not parsed
             * into a date here.
             */
            public static class MonthListBean {

                private String billPeriod;
                private double totalPrice;

                public String getBillPeriod() {
                    return billPeriod;
                }

                public void setBillPeriod(String billPeriod) {
                    this.billPeriod = billPeriod;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }
            }
        }
    }
}
