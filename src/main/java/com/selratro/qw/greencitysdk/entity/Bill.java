/*
 * Serializable record of one entry in the bill list. Every field, the amount included, is a
 * string, so the amount in fen and the "+" or "-" direction must be parsed by the code that shows
 * them.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 账单列表中的一条账单
 */
public class Bill implements Serializable {
    /**
     * Fixed so that serialized bills stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 3741603982383516983L;

    private String orderId;// 订单号
    private String tradeType;// 交易类型
    private String goodsName;// 商品（交易）名称
    /**
     * Integer fen as text, e.g. "1250" is 1250 fen, 12.50 yuan.
     */
    private String amount;// 金额（分）
    private String unit;// 金额单位
    /**
     * Sign of the money flow as a one-character string, "+" or "-", kept apart from the unsigned
     * amount.
     */
    private String direction;// 资金方向 "+" 或 "-"
    private String orderTime;// 交易时间

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
