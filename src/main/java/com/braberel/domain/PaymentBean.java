/*
 * Response wrapper that extends BaseEntity and carries a DataBean payload. DataBean holds an
 * activity flag, a recharge activity id, a room address and a list of per-year payment entries.
 * Each YearPaymentBean keeps its year and month count as Strings and converts them to ints only
 * when read, through Utils.getIntByString. Selection and prepay fields sit beside the received
 * data on the same objects.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.braberel.net.BaseEntity;
import com.braberel.utils.Utils;

import java.io.Serializable;
import java.util.List;

public  class PaymentBean extends BaseEntity{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested data holder. Unlike YearPaymentBean, it does not declare Serializable.
     */
    public static class DataBean {

        private boolean hasActivity;
        private String rechargeActivityId;
        @SerializedName("yearPayment")
        private List<YearPaymentBean> yearPayment;
        private String roomAddress;


        /**
         * getRoomDetail/setRoomDetail read and write the roomAddress field.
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



        public static class YearPaymentBean implements Serializable {

            private boolean isChoose;   // 是否选择

            /**
             * The year is stored as a String. setYear converts an int with String.valueOf, for
             * example 2023 becomes "2023", and getYear passes the stored text to
             * Utils.getIntByString.
             */
            private String year;

            private List<TenementMonthBean.DataBean> monthList;

            /**
             * preparePay and preparePayNum have their own plain accessors; nothing in this class
             * computes them from the other fields.
             */
            private double preparePay;

            private int preparePayNum;

            private String yearTitle;


            /**
             * total has no setter and is read only through getNeedPayNum, which parses it into the
             * count of months due.
             */
            private String total;
            /**
             * totalPrice is exposed under a different name, through getNeedpayMoney and
             * setNeedpayMoney.
             */
            private double totalPrice;

            /**
             * typeNeedPayNum and chooseType are plain ints that default to 0; this class attaches
             * no meaning to their values.
             */
            private int typeNeedPayNum;

            private int chooseType;


            public int getTypeNeedPayNum() {
                return typeNeedPayNum;
            }

            public void setTypeNeedPayNum(int typeNeedPayNum) {
                this.typeNeedPayNum = typeNeedPayNum;
            }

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
             * 需要缴纳的月数
             */

            public int getNeedPayNum() {
                // Parses total on every call rather than caching it, so a changed total is seen at
                // once.
                return Utils.getIntByString(total);
            }

            /**
             * 需要缴纳的金额
             */

            public double getNeedpayMoney() {
                // Returns totalPrice as stored; no rounding or summing of monthList happens here.
                return totalPrice;
            }

            public void setNeedpayMoney(double needpayMoney) {
                this.totalPrice = needpayMoney;
            }


            public int getYear() {
                return  Utils.getIntByString(year);
            }

            public void setYear(int year) {
                this.year = String.valueOf(year);
            }


            /**
             * Month entries come from TenementMonthBean.DataBean and are returned as held, with no
             * copy.
             */
            public List<TenementMonthBean.DataBean> getMonthList() {
                return monthList;
            }

            public void setMonthList(List<TenementMonthBean.DataBean> monthList) {
                this.monthList = monthList;
            }
        }
    }
}
