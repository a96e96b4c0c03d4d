/*
 * Carries the result of a scan-code payment lookup. ScanCodePayResponse sets BaseResponse's
 * payload to one ScanCodePay bean, which holds the user, card and QR-code details as strings.
 * Every setter in ScanCodePay returns the same instance, so a caller can fill an object in one
 * chained expression such as new ScanCodePay().setMerId(id).setAid(card).setBalance(bal). Nothing
 * is validated or converted, and the balance stays as text.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.io.Serializable;

/**
 * Adds no members of its own; the type argument alone makes the payload a single ScanCodePay
 * rather than a list.
 */
public class ScanCodePayResponse extends BaseResponse<ScanCodePayResponse.ScanCodePay> {

    /**
     * Static, unlike several payload classes in this package, so it can be built with new
     * ScanCodePayResponse.ScanCodePay() without an outer response instance.
     */
    public static class ScanCodePay implements Serializable {

        /**
         * Fixed serialization version: changing it makes objects serialized under the old value
         * fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 用户编号
         */
        private String merId;

        /**
         * 卡号
         */
        private String aid;

        /**
         * 产类型
         */
        private String stdType;

        /**
         * 头像
         */
        private String head_image;

        /**
         * 支付卡类型
         */
        private String payCardId;

        /**
         * 码类型
         */
        private String qrcodeType;

        /**
         * 二维码生成消费顺流水
         */
        private String paymentToken;

        /**
         * 姓名
         */
        private String name;

        /**
         * 电话
         */
        private String phone;

        /**
         * 品牌名称
         */
        private String brandName;

        /**
         * 余额
         */
        private String balance;

        /**
         * 获取用户ID
         */
        public String getMerId() {
            // Returns null until setMerId has been called, since the field has no initial value.
            return merId;
        }

        /**
         * 设置用户编号
         *
         * @param merId 用户编号
         */
        public ScanCodePay setMerId(String merId) {
            this.merId = merId;
            // Returning this rather than void is what allows chained calls. Every setter in this
            // class follows the same pattern, so a setter for a new field needs it too if it is to
            // fit into such chains.
            return this;
        }

        /**
         * 获取卡ID
         */
        public String getAid() {
            return aid;
        }

        /**
         * 设置卡ID
         *
         * @param aid 卡ID
         */
        public ScanCodePay setAid(String aid) {
            this.aid = aid;
            return this;
        }

        /**
         * 获取卡类型
         */
        public String getStdType() {
            return stdType;
        }

        /**
         * 设置卡类型
         *
         * @param stdType 卡类型
         */
        public ScanCodePay setStdType(String stdType) {
            this.stdType = stdType;
            return this;
        }

        /**
         * 获取头像
         */
        public String getHead_image() {
            return head_image;
        }

        /**
         * 设置头像
         *
         * @param head_image 头像
         */
        public ScanCodePay setHead_image(String head_image) {
            this.head_image = head_image;
            return this;
        }

        /**
         * 获取支付卡ID
         */
        public String getPayCardId() {
            return payCardId;
        }

        /**
         * 设置支付卡ID
         *
         * @param payCardId 支付卡ID
         */
        public ScanCodePay setPayCardId(String payCardId) {
            this.payCardId = payCardId;
            return this;
        }

        /**
         * 获取二维码类型
         */
        public String getQrcodeType() {
            return qrcodeType;
        }

        /**
         * 设置二维码类型
         *
         * @param qrcodeType 二维码类型
         */
        public ScanCodePay setQrcodeType(String qrcodeType) {
            this.qrcodeType = qrcodeType;
            return this;
        }

        /**
         * 获取二维码生成消费顺流水
         */
        public String getPaymentToken() {
            return paymentToken;
        }

        /**
         * 设置二维码生成消费顺流水
         *
         * @param paymentToken 二维码生成消费顺流水
         */
        public ScanCodePay setPaymentToken(String paymentToken) {
            // Stores the token unchanged; null is accepted, and getPaymentToken returns whatever
            // was set last.
            this.paymentToken = paymentToken;
            return this;
        }

        /**
         * 获取姓名
         */
        public String getName() {
            return name;
        }

        /**
         * 设置姓名
         *
         * @param name 姓名
         */
        public ScanCodePay setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * 获取电话
         */
        public String getPhone() {
            return phone;
        }

        /**
         * 设置电话
         *
         * @param phone 电话
         */
        public ScanCodePay setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * 获取品牌名称
         */
        public String getBrandName() {
            return brandName;
        }

        /**
         * 设置品牌名称
         *
         * @param brandName 品牌名称
         */
        public ScanCodePay setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        /**
         * 获取余额
         */
        public String getBalance() {
            return balance;
        }

        /**
         * 设置余额
         *
         * @param balance 余额
         */
        public ScanCodePay setBalance(String balance) {
            // The balance is kept as a string, so a caller doing arithmetic must parse it; no
            // rounding or formatting happens here.
            this.balance = balance;
            return this;
        }

    }
}
