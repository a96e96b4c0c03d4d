/*
 * Models an MQTT message as a result flag, type code, description and URL wrapped around a nested
 * content object that carries order, payment, voucher and balance details. Both levels implement
 * Serializable, so the whole graph, including the product list, can be written as one object.
 * Every outer setter and all nested setters but setSttlUnit return the current instance, so a
 * message can be built in one chained expression such as new
 * MqttResponse().setResult("1").setContent(new MqttResponse.MqttResponseContent().setOrderId(id)).
 */
package com.selratro.qw.greencitysdk.http.response;

import com.selratro.qw.greencitysdk.entity.SoftCardProduce;

import java.io.Serializable;
import java.util.List;

public class MqttResponse implements Serializable{


    /**
     * Fixed at 1L here and in the nested class; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String desc;//描述

    private String result;//成功失败标识   0 失败  1 成功

    /**
     * Kept as a string code, so checks compare against "1" or "0" with equals; a null type means
     * the field was never set.
     */
    private String type;//类型 1 连接点   0 断开

    private String url;


    /**
     * Defaults to null until setContent is called, so code reading nested values needs a null
     * check first.
     */
    private MqttResponseContent content;


    public String getDesc() {
        return desc;
    }

    public MqttResponse setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getResult() {
        return result;
    }

    public MqttResponse setResult(String result) {
        this.result = result;
        return this;
    }

    public String getType() {
        return type;
    }

    public MqttResponse setType(String type) {
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MqttResponse setUrl(String url) {
        this.url = url;
        return this;
    }

    public MqttResponseContent getContent() {
        return content;
    }

    /**
     * Stores the given object itself rather than a copy, so later changes to that content object
     * are visible through this response.
     */
    public MqttResponse setContent(MqttResponseContent content) {
        this.content = content;
        return this;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing MqttResponse and can be built
     * on its own as new MqttResponse.MqttResponseContent(). It implements Serializable itself
     * because Java serialization requires every object in the graph to be serializable.
     */
    public static class MqttResponseContent implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Money values such as order amount, discount amount, rebate, amount, fee and balance are
         * held as strings. No parsing, rounding or arithmetic happens here, so callers convert
         * them before any calculation.
         */
        private String orderAmount;

        private String disAmount;

        private String rebate;

        /**
         * When the content is serialized, the list object and each element in it must also be
         * serializable, or writeObject throws NotSerializableException.
         */
        private List<SoftCardProduce> prdtList;

        private String cardId;

        private String chackPwd;

        private String paymentToken;

        private String orderId;

        private String amount;

        private String brandName;

        private String merchantName;

        private String orderTime;

        private String orderNum;

        /**
         * Stored as raw strings; this class defines no allowed values for these codes, so their
         * meaning is left to the code that reads them.
         */
        private String direction;

        private String tradeType;

        private String paymentName;

        private String receivablesName;

        private String tradeName;

        private String tradeImg;

        private String orderStatus;

        /**
         * The code is a string, so a check such as "4".equals(getPayType()) tests for one kind; a
         * numeric comparison would need parsing first.
         */
        private String payType;//1 微信    2 支付宝   3 会员卡支付  4 软卡支付 5 第三方支付 6 支付宝

        private String merName;// 商户名称

        private String terminalNo;// 终端号

        private String remark;// 备注

        private String txnFee;// 费率


        /**
         * These status and time values are plain strings with no format or parsing here, so
         * comparing two times requires the caller to parse them first.
         */
        private String status;//抵用券状态



        private String startTime;//开始时间

        private String endTime;//结束时间

        private String balance;//余额

        private String sttlUnit;

        public String getOrderAmount() {
            return orderAmount;
        }

        /**
         * Each fluent setter assigns the field and returns this, so calls apply left to right, and
         * a later call on the same field overwrites the earlier value.
         */
        public MqttResponseContent setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public String getDisAmount() {
            return disAmount;
        }

        public MqttResponseContent setDisAmount(String disAmount) {
            this.disAmount = disAmount;
            return this;
        }

        public String getRebate() {
            return rebate;
        }

        public MqttResponseContent setRebate(String rebate) {
            this.rebate = rebate;
            return this;
        }

        public List<SoftCardProduce> getPrdtList() {
            return prdtList;
        }

        /**
         * Keeps the caller's list reference, so adding or removing products in that list later
         * changes what getPrdtList returns; an empty list and null are both stored as given.
         */
        public MqttResponseContent setPrdtList(List<SoftCardProduce> prdtList) {
            this.prdtList = prdtList;
            return this;
        }

        public String getCardId() {
            return cardId;
        }

        public MqttResponseContent setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public String getChackPwd() {
            return chackPwd;
        }

        public MqttResponseContent setChackPwd(String chackPwd) {
            this.chackPwd = chackPwd;
            return this;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        public MqttResponseContent setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
            return this;
        }

        public String getOrderId() {
            return orderId;
        }

        public MqttResponseContent setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public String getAmount() {
            return amount;
        }

        public MqttResponseContent setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public String getBrandName() {
            return brandName;
        }

        public MqttResponseContent setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public MqttResponseContent setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public MqttResponseContent setOrderTime(String orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public MqttResponseContent setOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public String getDirection() {
            return direction;
        }

        public MqttResponseContent setDirection(String direction) {
            this.direction = direction;
            return this;
        }

        public String getTradeType() {
            return tradeType;
        }

        public MqttResponseContent setTradeType(String tradeType) {
            this.tradeType = tradeType;
            return this;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public MqttResponseContent setPaymentName(String paymentName) {
            this.paymentName = paymentName;
            return this;
        }

        public String getReceivablesName() {
            return receivablesName;
        }

        public MqttResponseContent setReceivablesName(String receivablesName) {
            this.receivablesName = receivablesName;
            return this;
        }

        public String getTradeName() {
            return tradeName;
        }

        public MqttResponseContent setTradeName(String tradeName) {
            this.tradeName = tradeName;
            return this;
        }

        public String getTradeImg() {
            return tradeImg;
        }

        public MqttResponseContent setTradeImg(String tradeImg) {
            this.tradeImg = tradeImg;
            return this;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public MqttResponseContent setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public String getPayType() {
            return payType;
        }

        public MqttResponseContent setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public String getMerName() {
            return merName;
        }

        public MqttResponseContent setMerName(String merName) {
            this.merName = merName;
            return this;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public MqttResponseContent setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public MqttResponseContent setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public String getTxnFee() {
            return txnFee;
        }

        public MqttResponseContent setTxnFee(String txnFee) {
            this.txnFee = txnFee;
            return this;
        }

        public String getStatus() {
            return status;
        }

        public MqttResponseContent setStatus(String status) {
            this.status = status;
            return this;
        }

        public String getStartTime() {
            return startTime;
        }

        public MqttResponseContent setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public MqttResponseContent setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public String getBalance() {
            return balance;
        }

        public MqttResponseContent setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public String getSttlUnit() {
            return sttlUnit;
        }

        /**
         * Unlike every other setter in this class, it returns void, so it cannot appear in the
         * middle of a chain; call it as its own statement or after the chain ends.
         */
        public void setSttlUnit(String sttlUnit) {
            this.sttlUnit = sttlUnit;
        }
    }
}
