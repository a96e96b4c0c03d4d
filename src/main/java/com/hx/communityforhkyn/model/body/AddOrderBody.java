/*
 * A request object that is filled in two steps. AddOrderBodyBuilder gathers the eight values
 * through chained with-methods, then build() copies them into a new AddOrderBody. AddOrderBody has
 * no setters or getters, so apart from reflection only the nested builder writes its private
 * fields. The amounts are Strings, so the caller decides their number format, and nothing here
 * parses or checks them.
 */
package com.hx.communityforhkyn.model.body;

import java.util.List;

/**
 * 物业缴费预录单请求体（chargeOrderThird/addOrder）, built through AddOrderBodyBuilder.
 * Only private fields, so the values reach the server through Gson.
 */
public class AddOrderBody {
    /**
     * 支付类别
     */
    private String payCategory;
    /**
     * 优惠金额
     */
    private String orderMoneyDiscount;
    /**
     * 订单金额
     */
    private String orderMoney;
    /**
     * 金额类型
     */
    private String moneyType;
    /**
     * 订单总金额
     */
    private String orderMoneyTotal;
    private String houseId;
    private String communityId;
    /**
     * 账单明细
     */
    private List<JtAddFSBody> jtAddFS;

    /**
     * Each with-method overwrites one value and returns this, so calls chain in any order, and if
     * one is called twice the last value wins.
     */
    public static final class AddOrderBodyBuilder {
        private String payCategory;
        private String orderMoneyDiscount;
        private String orderMoney;
        private String moneyType;
        private String orderMoneyTotal;
        private String houseId;
        private String communityId;
        private List<JtAddFSBody> jtAddFS;

        /**
         * Private, so code outside the builder gets one only through anAddOrderBody().
         */
        private AddOrderBodyBuilder() {
        }

        public static AddOrderBodyBuilder anAddOrderBody() {
            return new AddOrderBodyBuilder();
        }

        public AddOrderBodyBuilder withPayCategory(String payCategory) {
            this.payCategory = payCategory;
            return this;
        }

        public AddOrderBodyBuilder withOrderMoneyDiscount(String orderMoneyDiscount) {
            this.orderMoneyDiscount = orderMoneyDiscount;
            return this;
        }

        public AddOrderBodyBuilder withOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
            return this;
        }

        public AddOrderBodyBuilder withMoneyType(String moneyType) {
            this.moneyType = moneyType;
            return this;
        }

        public AddOrderBodyBuilder withOrderMoneyTotal(String orderMoneyTotal) {
            this.orderMoneyTotal = orderMoneyTotal;
            return this;
        }

        public AddOrderBodyBuilder withHouseId(String houseId) {
            this.houseId = houseId;
            return this;
        }

        public AddOrderBodyBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        /**
         * Keeps the list reference, and build() hands that same list to the body.
         */
        public AddOrderBodyBuilder withJtAddFS(List<JtAddFSBody> jtAddFS) {
            this.jtAddFS = jtAddFS;
            return this;
        }

        /**
         * Copies one field at a time, so one builder can make several bodies; values never set
         * stay null. Every body built this way shares the builder's jtAddFS list, so a change to
         * that list shows in all of them.
         */
        public AddOrderBody build() {
            AddOrderBody addOrderBody = new AddOrderBody();
            addOrderBody.payCategory = this.payCategory;
            addOrderBody.orderMoneyDiscount = this.orderMoneyDiscount;
            addOrderBody.orderMoney = this.orderMoney;
            addOrderBody.moneyType = this.moneyType;
            addOrderBody.orderMoneyTotal = this.orderMoneyTotal;
            addOrderBody.houseId = this.houseId;
            addOrderBody.communityId = this.communityId;
            addOrderBody.jtAddFS = this.jtAddFS;
            return addOrderBody;
        }
    }
}
