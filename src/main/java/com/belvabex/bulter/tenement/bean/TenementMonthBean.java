/*
 * Models a response whose data is a list of DataBean items. Each item has a name, an address and a
 * list of BillDetailList entries. Each entry carries a bill period, a total price, a list of id
 * strings and a selection flag. Every nested type implements Serializable.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenementMonthBean extends BaseResp{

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
         * Gson reads this field under the key billDetailList. The accessors call it billMonthList,
         * but they touch this same field.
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

        public static class BillDetailList implements Serializable{
            private boolean isChoose;
            /**
             * Declared as ArrayList rather than List. This matches the idList parameter type of
             * getEstatesDetailByMonth in TenementService.
             */
            private ArrayList<String> idList;
            private String billPeriod;
            private double totalPrice;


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
