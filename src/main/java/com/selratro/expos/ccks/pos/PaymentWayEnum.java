package com.selratro.expos.ccks.pos;

/**
 * 交易（指令）方式，index 与 native 的指令编号一致
 */
@Deprecated
public enum PaymentWayEnum {
    RECHARGE("充值", "0"),
    PURCHASE("消费", "1"),
    POS_GET_BALANCE("查余额", "2"),
    POS_GET_INFO("查询卡19文件信息", "3"),
    CHECK_CARD_INFO("验证卡信息", "4"),
    POS_GET_INFO_15("查询卡15文件信息", "5"),
    POS_GET_INFO_16("查询卡16文件信息", "6"),
    CHECK_CARD_AID("验证AID信息", "7");

    private String name;
    private String index;

    PaymentWayEnum(String name, String index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getIndex() {
        return index;
    }
}
