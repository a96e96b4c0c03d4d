/*
 * Maps each card operation to a display label (Chinese text) and an integer command code, both
 * stored in fields that can be changed at run time.
 */
package com.selratro.pos.entities.enums;

public enum CardCommandEnum {
    RECHARGE("充值", 0x00),
    PURCHASE("消费", 0x01),
    POS_GET_BALANCE("查余额", 0x02),
    POS_GET_INFO("查询卡19文件信息", 0x03),
    CHECK_CARD_INFO("验证卡信息", 0x04),
    POS_GET_INFO_15("查询卡15文件信息", 0x05),
    CHECK_CARD_AID("验证AID信息", 0x07),
    /**
     * Declaration order differs from code order here: CHECK_CARD_AID (0x07) comes before this
     * constant (0x06), so ordinal() does not equal Value() for either one.
     */
    POS_GET_INFO_16("查询卡16文件信息", 0x06),
    COMMAND_PROXY("发送指令", 0x08),
    ;

    private String name;
    private int value;

    CardCommandEnum(String name, int index) {
        this.name = name;
        this.value = index;
    }

    public String Name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int Value() {
        return value;
    }

    /**
     * The enum constant is one shared instance, so this setter changes the code for every caller
     * in the JVM.
     */
    public void setIndex(int index) {
        this.value = index;
    }
}
