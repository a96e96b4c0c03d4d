package com.selratro.ccks.enums;

/**
 * 交易类型; getValue() is the trade type code signed into the trade MAC.
 */
public enum TradeEnum {
    /**
     * 消费
     */
    CONSUMPTION(1),
    /**
     * 卡片校验
     */
    CARD_CHECK(2);

    private final int value;

    TradeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
