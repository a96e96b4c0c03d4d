/*
 * Holds the one-byte step codes, each paired with a Chinese description. These cover card
 * commands, success and failure results, balance and amount requests, terminal number requests,
 * and MAC exchanges with the encryption-machine proxy. getValue gives the byte to send, and
 * convert turns a received integer back into a constant.
 */
package com.selratro.pos.entities.enums;

public enum CommandEnum {
    RETURN_STEP_NUM((byte)0x00, "返回stepNum"),

    SEND_COMMAND_TO_CARD((byte)0x01, "发送指令 给卡"),

    COMMAND_FAILED((byte)0x02, "圈存,消费,查询余额,查询卡信息等失败"),

    COMMAND_SUCCESS((byte)0x03, "圈存,消费,查询余额,查询卡信息等成功"),

    CARD_PIN((byte) 0x04, "获取Pin"),

    AMOUNT_BEFORE_RECHARGE((byte) 0x05, "返回 圈存前余额"),

    AMOUNT_BEFORE_CONSUME((byte) 0x06, "返回 消费前余额"),

    GET_RECHARGE_OR_CONSUME_AMOUNT((byte)0x07, "获取 圈存或消费金额"),

    GET_TERMINAL_NUMBER_CODE((byte)0x08, "获取,终端机编号"),

    SEND_JMJ_CHECK_MAC1((byte)0x09, "发送数据,给加密机代理，圈存验mac1"),

    /**
     * Written in decimal. 14 and 15 are 0x0E and 0x0F, so codes 10 to 13 have no constant.
     */
    PURCHASE_GET_MAC1_SEND_TO_JMJ((byte)14, "消费,获取mac1,消费步骤1，给加密机代理发数据"),

    PURCHASE_CHECK_MAC2_SEND_TO_JMJ((byte)15, "消费,验mac2,消费步骤2，给加密机代理发数据"),;

    private byte value;
    private String name;

    CommandEnum(byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public byte getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Any code without a case, such as 10 to 13, negatives, or anything above 15, returns
     * RETURN_STEP_NUM. For example, convert(12) and convert(0) give the same result, so a caller
     * cannot tell an unknown code from a real step-number reply.
     */
    public static CommandEnum convert(int type) {
        switch (type) {
            case 0:
                return RETURN_STEP_NUM;
            case 1:
                return SEND_COMMAND_TO_CARD;
            case 2:
                return COMMAND_FAILED;
            case 3:
                return COMMAND_SUCCESS;
            case 4:
                return CARD_PIN;
            case 5:
                return AMOUNT_BEFORE_RECHARGE;
            case 6:
                return AMOUNT_BEFORE_CONSUME;
            case 7:
                return GET_RECHARGE_OR_CONSUME_AMOUNT;
            case 8:
                return GET_TERMINAL_NUMBER_CODE;
            case 9:
                return SEND_JMJ_CHECK_MAC1;
            case 14:
                return PURCHASE_GET_MAC1_SEND_TO_JMJ;
            case 15:
                return PURCHASE_CHECK_MAC2_SEND_TO_JMJ;
            default:
                return RETURN_STEP_NUM;
        }
    }
}
