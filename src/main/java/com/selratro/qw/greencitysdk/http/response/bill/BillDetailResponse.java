/*
 * Typed response whose payload is one BillDetail, a flat, serializable record of a single
 * transaction: order numbers, amounts, the two sides of the transfer, fee, status and a list of
 * Component items. Every field is a String except componentList, so amounts and codes reach
 * callers unparsed. Each setter returns the same BillDetail, so a caller can fill a record in one
 * chained expression such as new BillDetail().setOrderNum(n).setAmount(a).
 */
package com.selratro.qw.greencitysdk.http.response.bill;

import com.selratro.qw.greencitysdk.entity.Component;
import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BillDetailResponse extends BaseResponse<BillDetailResponse.BillDetail> {

    /**
     * Static nested class, unlike most payloads in this package, so it can be created and
     * serialized without a BillDetailResponse instance.
     */
    public static class BillDetail implements Serializable {

        /**
         * A fixed version id keeps serialized BillDetail objects readable after fields are added.
         * Changing it makes older serialized copies fail to load with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;
        private String orderNum;            //订单号
        /**
         * Held as text rather than a number, so format and unit are whatever the sender used.
         * Parse it before doing arithmetic or comparing two amounts.
         */
        private String amount;              //金额
        private String tradeImg;            //网络图片
        private String giveNum;             //赠送金
        private String aid;                 //十六进制string
        private String stdType;             //十六进制string
        private String payType;             //支付方式
        /**
         * Free text here: nothing in the class limits it to the two directions named in its note,
         * so match values exactly as received.
         */
        private String direction;           //交易类型（收/支）
        private String remark;              //备注
        private String tradeType;           //tradeType 锁定码：充值透支的标志
        private String orderTime;           //交易时间
        private String orderStatus;         //交易状态
        /**
         * cardIdFrom with cardIdFromName, and cardIdTo with cardIdToName, each pair an identifier
         * with a display name for one side of the transaction.
         */
        private String cardIdFrom;
        private String cardIdFromName;
        private String cardIdTo;
        private String cardIdToName;
        private String tradeName;           //type为30时，返回锁定码
        private String txnFee;              //交易手续费
        private String brandName;
        private String merchantName;
        private String realAmount;          //充值前，（充值后）余额
        private String paymentName;
        private String receivablesName;
        private String goodsName;
        private String shortTradeType;      //交易名称
        private String originOrderNum;      //原订单号
        private String outAmount;           //该订单产生的费用（包括充值金额+赠送金额+副卡扣款+钱包扣款（钱包、钱包直接支付））

        /**
         * The only collection field. Java serialization of a BillDetail also writes this list and
         * every Component in it, so each element must itself be serializable or writeObject throws
         * NotSerializableException.
         */
        private List<Component> componentList;

        /**
         * Getters return fields exactly as stored. A field that was never set reads as null.
         */
        public String getOrderNum() {
            return orderNum;
        }

        /**
         * Returns this so setters chain. The order of calls in a chain does not matter, because
         * each call touches only its own field.
         */
        public BillDetail setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public String getAmount() {
            return amount;
        }

        public BillDetail setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Time is kept as text with no format imposed here, so parse it before comparing or
         * sorting records by time.
         */
        public String getOrderTime() {
            return orderTime;
        }

        public BillDetail setOrderTime(String orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public BillDetail setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public String getGiveNum() {
            return giveNum;
        }

        public BillDetail setGiveNum(String giveNum) {
            this.giveNum = giveNum;
            return this;
        }

        public String getTradeType() {
            return tradeType;
        }

        public BillDetail setTradeType(String tradeType) {
            this.tradeType = tradeType;
            return this;
        }

        public String getBrandName() {
            return brandName;
        }

        public BillDetail setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public BillDetail setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public String getPayType() {
            return payType;
        }

        public BillDetail setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public String getCardIdFrom() {
            return cardIdFrom;
        }

        public BillDetail setCardIdFrom(String cardIdFrom) {
            this.cardIdFrom = cardIdFrom;
            return this;
        }

        public String getCardIdFromName() {
            return cardIdFromName;
        }

        public BillDetail setCardIdFromName(String cardIdFromName) {
            this.cardIdFromName = cardIdFromName;
            return this;
        }

        public String getCardIdTo() {
            return cardIdTo;
        }

        public BillDetail setCardIdTo(String cardIdTo) {
            this.cardIdTo = cardIdTo;
            return this;
        }

        public String getCardIdToName() {
            return cardIdToName;
        }

        public BillDetail setCardIdToName(String cardIdToName) {
            this.cardIdToName = cardIdToName;
            return this;
        }

        public String getDirection() {
            return direction;
        }

        public BillDetail setDirection(String direction) {
            this.direction = direction;
            return this;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public BillDetail setGoodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public BillDetail setRealAmount(String realAmount) {
            this.realAmount = realAmount;
            return this;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public BillDetail setPaymentName(String paymentName) {
            this.paymentName = paymentName;
            return this;
        }

        public String getReceivablesName() {
            return receivablesName;
        }

        public BillDetail setReceivablesName(String receivablesName) {
            this.receivablesName = receivablesName;
            return this;
        }

        public String getTradeName() {
            return tradeName;
        }

        public BillDetail setTradeName(String tradeName) {
            this.tradeName = tradeName;
            return this;
        }

        public List<Component> getComponentList() {
            return componentList;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getComponentList.
         */
        public BillDetail setComponentList(List<Component> componentList) {
            this.componentList = componentList;
            return this;
        }

        public String getTradeImg() {
            return tradeImg;
        }

        public BillDetail setTradeImg(String tradeImg) {
            this.tradeImg = tradeImg;
            return this;
        }

        public String getOriginOrderNum() {
            return originOrderNum;
        }

        public BillDetail setOriginOrderNum(String originOrderNum) {
            this.originOrderNum = originOrderNum;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public BillDetail setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public String getTxnFee() {
            return txnFee;
        }

        public BillDetail setTxnFee(String txnFee) {
            this.txnFee = txnFee;
            return this;
        }

        public String getShortTradeType() {
            return shortTradeType;
        }

        public BillDetail setShortTradeType(String shortTradeType) {
            this.shortTradeType = shortTradeType;
            return this;
        }

        public String getOutAmount() {
            return outAmount;
        }

        public BillDetail setOutAmount(String outAmount) {
            this.outAmount = outAmount;
            return this;
        }

        /**
         * Returns the hex text unchanged. Decode it before any numeric use.
         */
        public String getAid() {
            return aid;
        }

        public BillDetail setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public String getStdType() {
            return stdType;
        }

        public BillDetail setStdType(String stdType) {
            this.stdType = stdType;
            return this;
        }
    }
}
