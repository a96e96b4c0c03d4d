/*
 * Carries the payment methods offered for a scan payment. The payload SweepPayWay holds a payment
 * token and a List of PaymentList entries. Each entry describes one payable product with its
 * available amount, payment amount, conversion value and settlement unit. Besides plain accessors,
 * PaymentList derives display text: GetExchange turns the stored numeric strings into a
 * two-decimal remaining amount through CommonUtils, and the two GetUnitType overloads map a
 * settlement unit code to its label, with the String form delegating to the int form.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import java.util.List;

public class SweepPayWayResponse extends BaseResponse<SweepPayWayResponse.SweepPayWay> {

    /**
     * A non-static inner class, so each instance belongs to an enclosing SweepPayWayResponse; its
     * setters return void.
     */
    public  class SweepPayWay {

        private String paymentToken;
        private List<PaymentList> paymentList;

        /**
         * 获取支付token
         *
         * @return 支付token
         */
        public String getPaymentToken() {
            return paymentToken;
        }

        /**
         * 设置支付token
         *
         * @param paymentToken 支付token
         */

        public void setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
        }

        /**
         * 获取支付方式列表
         *
         * @return 支付方式列表
         */
        public List<PaymentList> getPaymentList() {
            return paymentList;
        }

        /**
         * 设置支付方式列表
         *
         * @param paymentList 支付方式列表
         */
        public void setPaymentList(List<PaymentList> paymentList) {
            this.paymentList = paymentList;
        }
    }

    /**
     * Static and, despite its name, one entry of the payment list; its setters return this for
     * chaining.
     */
    public static class PaymentList {
        private String payName;

        /**
         * 支付ID
         */
        private String payId;

        /**
         * 可用金额
         */
        private String currAvailAt;

        /**
         * 商品标题
         */
        private String prdtTitle;

        /**
         * 编号
         */
        private String prdtNo;

        /**
         * 结算单位 (1:次 2:元 3:积分)
         */
        private String sttlUnit;

        /**
         * 支付金额
         */
        private String payAmt;

        /**
         * 比例值
         */
        private String exchAmt;

        /**
         * 获取支付名称
         *
         * @return 支付名称
         */
        public String getPayName() {
            return payName;
        }

        /**
         * 设置支付名称
         *
         * @param payName 支付名称
         */
        public PaymentList setPayName(String payName) {
            this.payName = payName;
            return this;
        }

        /**
         * 获取支付ID
         *
         * @return 支付ID
         */
        public String getPayId() {
            return payId;
        }

        /**
         * 设置支付ID
         *
         * @param payId 支付ID
         */
        public PaymentList setPayId(String payId) {
            this.payId = payId;
            return this;
        }

        /**
         * 获取可用金额
         */
        public String getCurrAvailAt() {
            return currAvailAt;
        }

        /**
         * 设置可用金额
         *
         * @param currAvailAt 可用金额
         */
        public PaymentList setCurrAvailAt(String currAvailAt) {
            this.currAvailAt = currAvailAt;
            return this;
        }

        /**
         * 获取商品标题
         */
        public String getPrdtTitle() {
            return prdtTitle;
        }

        /**
         * 设置商品标题
         *
         * @param prdtTitle 商品标题
         */
        public PaymentList setPrdtTitle(String prdtTitle) {
            this.prdtTitle = prdtTitle;
            return this;
        }

        /**
         * 获取编号
         */
        public String getPrdtNo() {
            return prdtNo;
        }

        /**
         * 设置编号
         *
         * @param prdtNo 编号
         */
        public PaymentList setPrdtNo(final String prdtNo) {
            this.prdtNo = prdtNo;
            return this;
        }

        /**
         * 获取支付单位
         */
        public String getSttlUnit() {
            return sttlUnit;
        }

        /**
         * 设置结算单位
         *
         * @param sttlUnit 1:次 2:元 3:积分
         */
        public PaymentList setSttlUnit(String sttlUnit) {
            this.sttlUnit = sttlUnit;
            return this;
        }

        /**
         * 获取金额
         */
        public String getPayAmt() {
            return payAmt;
        }

        /**
         * 设置金额
         *
         * @param payAmt 设置金额
         */
        public PaymentList setPayAmt(String payAmt) {
            this.payAmt = payAmt;
            return this;
        }

        /**
         * 获取转换单位
         */
        public String getExchAmt() {
            return exchAmt;
        }

        /**
         * 设置转换单位
         *
         * @param exchAmt 转换单位
         */
        public PaymentList setExchAmt(String exchAmt) {
            this.exchAmt = exchAmt;
            return this;
        }

        /**
         * 获取剩余额度
         *
         * @return 剩余额度
         */
        public String GetExchange() {
            // Computes currAvailAt divided by ((payAmt divided by exchAmt) times 100), after
            // parsing each string with Double.valueOf. For example, if div and mul divide and
            // multiply, currAvailAt "500", payAmt "2" and exchAmt "1" give 2 / 1 = 2, then 2 × 100
            // = 200, then 500 / 200 = 2.5. A null or non-numeric field makes Double.valueOf throw,
            // and nothing here catches it, so all three fields must be set first.
            double amt = CommonUtils.div(Double.valueOf(this.currAvailAt),
                    CommonUtils.mul(CommonUtils.div(Double.valueOf(this.payAmt),
                            Double.valueOf(this.exchAmt)), 100.0));
            // Rounds to two decimals, so 2.5 becomes "2.50"; String.format uses the default
            // locale, which may print a comma as the decimal separator.
            return String.format("%.2f", amt);
        }

        /**
         * 获取计费单位
         * @param UnitType 计费类型
         * @return 计费类型名称
         */

        public String GetUnitType(int UnitType) {
            // Starts from the yuan label, so any code other than 1, 2 or 3, such as 0 or 7, falls
            // through the switch and still returns 元; case 2 only restates that default.
            String strUnitType = "元";
            switch (UnitType) {
                case 1:
                    strUnitType = "次";
                    break;
                case 2:
                    strUnitType = "元";
                    break;
                case 3:
                    strUnitType = "积分";
                    break;
            }
            return strUnitType;
        }

        /**
         * 获取计费单位
         * @param UnitType 计费类型
         * @return 计费类型名称
         */

        public String GetUnitType(String UnitType) {
            try {
                // Long.valueOf accepts any integer text in long range, and intValue keeps only the
                // low 32 bits, so "3" gives 积分 while "4294967297" wraps to 1 and gives 次.
                return GetUnitType(Long.valueOf(UnitType).intValue());
            } catch (Exception ex) {
                // Any parse failure, such as null or "1.0", is caught and yields the yuan label,
                // the same result as an unknown code.
                return "元";
            }
        }

    }
}
