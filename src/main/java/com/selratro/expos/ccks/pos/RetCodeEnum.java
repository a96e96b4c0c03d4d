/*
 * Pairs each result code, held as a numeric string, with a Chinese description. Codes 0 to 13
 * describe card and transaction outcomes, 30 to 35 describe function and device outcomes, and 99
 * covers unknown errors.
 */
package com.selratro.expos.ccks.pos;

@Deprecated
public enum RetCodeEnum {
    TRADE_RET_OK("成功", "0"),
    MAC_CHECK_FAILED_FLAG("加密机MAC校验失败", "1"),
    RECHARGE_OVER_FLOW("卡充值超过上限", "2"),
    PURCHASE_NOT_ENOUGH("卡消费余额不足", "3"),
    NOT_LOCAL_CITY_AND_APP_TYPE_FLAG_FALSE("非本地卡&&没有开通互联互通", "4"),
    EFFECTIVE_TIME_NOT_START("在卡有效期之前", "5"),
    EFFECTIVE_TIME_OVER_TIME("在卡有效期之后", "6"),
    CARD_NOT_ACTIVED("卡未激活", "7"),
    CARD_IS_NOT_FOR_USER("非用户卡", "8"),
    SOFTPOS_INIT_ERROR("init失败", "9"),
    CARD_NOT_IN_WHITE_LIST("不在白名单中", "10"),
    CMD_FAILED("cmd指令执行失败", "11"),
    PIN_CHECK_FAILED("pin验证失败", "12"),
    SELECT_APP_FAILED("不支持的卡类型", "13"),

    /**
     * The codes jump from 13 to 30, so lookups for values in between return null.
     */
    FUNCTION_RET_FAILED("函数失败", "30"),
    FUNCTION_RET_OK("函数OK返回", "31"),
    FUNCTION_RET_PARAMS_ERROR("参数错误", "32"),
    CREAT_OR_OPEN_TRADE_LOG_FAILED("打开或创建交易日志文件失败", "33"),
    /**
     * doCommand parses this index with Integer.parseInt, so it must remain a plain decimal number.
     */
    NFC_CONTACT_FAILED("nfc 通信失败", "34"),
    NFC_DEVICE_FAILED("设备通信失败", "35"),
    UNKNOWN_ERROR_FAILED("未知异常错误", "99");

    private String name;
    private String index;

    RetCodeEnum(String name, String index) {
        this.name = name;
        this.index = index;
    }

    /**
     * A linear scan that compares indexes with equals and returns the first match. An unknown or
     * null index returns null.
     */
    public static String getName(String index) {
        for (RetCodeEnum c : RetCodeEnum.values()) {
            if (c.getIndex().equals(index)) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared enum constant itself, so a change is seen by every user and by
     * later getName lookups.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
