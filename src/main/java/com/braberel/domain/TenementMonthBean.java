/*
 * Holds a list of DataBean entries, each pairing an item and its address with a list of
 * BillDetailList records that carry a billing period, a total price, a list of id strings and a
 * selection flag. Nothing here parses or computes anything: values go in through setters and come
 * out through getters unchanged, and the lists are stored by reference.
 */
package com.braberel.domain;

import com.braberel.net.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenementMonthBean extends BaseEntity{

    /**
     * Null until setData is called; getData returns the same list, so changes a caller makes to it
     * change this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    public static class DataBean implements Serializable{

        private String item;
        private String itemAddress;
        /**
         * This list has no accessor named after it: getBillMonthList and setBillMonthList read and
         * write it.
         */
        private List<BillDetailList> billDetailList;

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

        public List<BillDetailList> getBillMonthList() {
            return billDetailList;
        }

        public void setBillMonthList(List<BillDetailList> billMonthList) {
            this.billDetailList = billMonthList;
        }

        /**
         * One billing period's record, holding its total as a double and the ids it covers.
         */
        public static class BillDetailList implements Serializable {

            private String billPeriod;
            private double totalPrice;
            private ArrayList<String> idList;
            /**
             * No JSON is read here, so this flag comes only from setChoose and starts out false.
             */
            private boolean isChoose;

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public ArrayList<String> getIdList() {
                return idList;
            }

            public void setIdList(ArrayList<String> idList) {
                this.idList = idList;
            }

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
