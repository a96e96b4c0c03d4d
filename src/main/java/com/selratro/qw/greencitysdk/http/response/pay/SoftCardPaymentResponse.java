/*
 * Models the detail of a soft-card payment. SoftCardPaymentResponse sets BaseResponse's payload to
 * one SoftCardPaymentDetail, which holds the order number, card, amount, brand, merchant, order
 * time and a list of SoftCardProduce items. The setters differ in style: setOrderNum and setCardId
 * return the instance for chaining, while the other setters return void, so a chain must end at
 * the first of those. No value is validated or parsed.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SoftCardPaymentResponse extends BaseResponse<SoftCardPaymentResponse.SoftCardPaymentDetail> {

    /**
     * A non-static inner class, so each detail object is bound to an enclosing
     * SoftCardPaymentResponse instance.
     */
    public class SoftCardPaymentDetail implements Serializable{

        private static final long serialVersionUID = 8787723685536335081L;

        /**
         * 单号
         */
        private String orderNum;

        /**
         * 卡id
         */
        private String cardId;

        /**
         * 金额
         */
        private String amount;

        /**
         * 卡品牌名称
         */
        private String brandName;

        /**
         * 商户名称
         */
        private String merchantName;

        /**
         * 商品列表
         */
        private List<SoftCardProduce> prdtList;

        /**
         * 消费时间
         */
        private String orderTime;

        /**
         * 获取单号
         */
        public String getOrderNum() {
            return orderNum;
        }

        /**
         * 设置单号
         *
         * @param orderNum 单号
         */
        public SoftCardPaymentDetail setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            // Returns this so it can be chained with setCardId; the void setters below cannot
            // continue such a chain.
            return this;
        }

        /**
         * 获取卡id
         */

        public String getCardId() {
            return cardId;
        }

        /**
         * 设置卡id
         */
        public SoftCardPaymentDetail setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        /**
         * 获取金额
         *
         * @return 金额
         */
        public String getAmount() {
            return amount;
        }
        /**
         * 设置金额
         *
         * @param amount 金额
         */

        public void setAmount(String amount) {
            // Returns void, so a chain begun with setOrderNum or setCardId has to stop before this
            // call.
            this.amount = amount;
        }

        /**
         * 获取卡品牌名称
         *
         * @return 卡品牌名称
         */
        public String getBrandName() {
            return brandName;
        }

        /**
         * 设置卡品牌名称
         *
         * @param brandName  卡品牌名称
         */
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }


        /**
         * 获取商户名称
         *
         * @return 商户名称
         */

        public String getMerchantName() {
            return merchantName;
        }

        /**
         * 设置商户名称
         *
         * @param merchantName 商户名称
         */
        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        /**
         * 获取商品列表
         *
         * @return 商品列表
         */
        public List<SoftCardProduce> getPrdtList() {
            return prdtList;
        }

        /**
         * 设置商品列表
         *
         * @param prdtList 商品列表
         */

        public void setPrdtList(List<SoftCardProduce> prdtList) {
            // Stores the caller's list reference as is, so later changes to that list are visible
            // through getPrdtList, and null is kept as null.
            this.prdtList = prdtList;
        }

        /**
         * 获取消费时间
         *
         * @return 消费时间
         */

        public String getOrderTime() {
            // orderTime is plain text that is never parsed, so its format is whatever was set.
            return orderTime;
        }

        /**
         * 设置消费时间
         *
         * @param orderTime 消费时间
         */
        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

    }
}
