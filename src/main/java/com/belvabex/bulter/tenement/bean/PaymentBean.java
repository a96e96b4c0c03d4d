/*
 * Models the payment-info response. It holds a DataBean with the room address, a recharge-activity
 * flag and id, and a list of YearPaymentBean entries. Each year entry pairs the year, a total and
 * a price with selection and prepared-payment fields that have setters, plus that year's month
 * list. Year and total are stored as strings and are read back as ints through ConvertUtils.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.ConvertUtils;

import java.io.Serializable;
import java.util.List;

public class PaymentBean extends BaseResp {


    /**
     * Gson fills this from the response's data key and leaves it null when that key is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String roomAddress;
        private boolean hasActivity;
        private String rechargeActivityId;
        @SerializedName("yearPayment")
        private List<YearPaymentBean> yearPayment;

        /**
         * The accessor names say room detail, but they read and write roomAddress, and roomAddress
         * is the key Gson matches.
         */
        public String getRoomDetail() {
            return roomAddress;
        }

        public void setRoomDetail(String roomDetail) {
            this.roomAddress = roomDetail;
        }

        public boolean isHasActivity() {
            return hasActivity;
        }

        public void setHasActivity(boolean hasActivity) {
            this.hasActivity = hasActivity;
        }

        public String getRechargeActivityId() {
            return rechargeActivityId;
        }

        public void setRechargeActivityId(String rechargeActivityId) {
            this.rechargeActivityId = rechargeActivityId;
        }

        public List<YearPaymentBean> getYearPayment() {
            return yearPayment;
        }

        public void setYearPayment(List<YearPaymentBean> yearPayment) {
            this.yearPayment = yearPayment;
        }

        /**
         * Implements Serializable, and its monthList element type, TenementMonthBean.DataBean,
         * implements Serializable too.
         */
        public static class YearPaymentBean implements Serializable{
            /**
             * 年
             */
            private String  year;
            /**
             * 总共售量
             */
            private String  total;
            /**
             * 类型
             */
            private int chooseType;
            /**
             * 当前年份的费用标题
             */
            private String yearTitle;
            /**
             * 准备缴纳的费用
             */
            private double preparePay;
            /**
             * 准备缴纳的个数
             */
            private int    preparePayNum;
            /**
             * 共需缴纳多少钱
             */
            private double totalPrice;
            private boolean isChoose;
            private List<TenementMonthBean.DataBean> monthList;

            public int getTypeNeedPayNum() {
                return typeNeedPayNum;
            }

            public void setTypeNeedPayNum(int typeNeedPayNum) {
                this.typeNeedPayNum = typeNeedPayNum;
            }

            // 类型需要缴费的总数
            private int typeNeedPayNum;

            public int getChooseType() {
                return chooseType;
            }

            public void setChooseType(int chooseType) {
                this.chooseType = chooseType;
            }

            public String getYearTitle() {
                return yearTitle;
            }

            public void setYearTitle(String yearTitle) {
                this.yearTitle = yearTitle;
            }

            public int getPreparePayNum() {
                return preparePayNum;
            }

            public void setPreparePayNum(int preparePayNum) {
                this.preparePayNum = preparePayNum;
            }

            public double getPreparePay() {
                return preparePay;
            }

            public void setPreparePay(double preparePay) {
                this.preparePay = preparePay;
            }


            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            /**
             * Parses the String field total through ConvertUtils. For example, total "12" gives
             * 12.
             */
            public int getNeedPayNum(){
               return ConvertUtils.getIntByString(total);
            }


            /**
             * These accessors read and write totalPrice. Needpay money and totalPrice are the same
             * value.
             */
            public double getNeedpayMoney() {
                return totalPrice;
            }

            public void setNeedpayMoney(double needpayMoney) {
                this.totalPrice = needpayMoney;
            }

            /**
             * year is kept as a String. setYear stores String.valueOf(year), and getYear converts
             * that text back through ConvertUtils.
             */
            public int getYear() {
               return ConvertUtils.getIntByString(year);
            }

            public void setYear(int year) {
                this.year = String.valueOf(year);
            }

            public List<TenementMonthBean.DataBean> getMonthList() {
                return monthList;
            }

            public void setMonthList(List<TenementMonthBean.DataBean> monthList) {
                this.monthList = monthList;
            }
        }
    }
}
