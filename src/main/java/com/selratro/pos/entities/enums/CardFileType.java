/*
 * Lists the three card file types and maps each one to the CardCommandEnum query command that
 * reads that file.
 */
package com.selratro.pos.entities.enums;

/**
 * 卡文件类型
 */
public enum CardFileType {
    CARD_15,
    CARD_16,
    CARD_19;

    /**
     * 转换为对应类型卡文件的查询命令
     */
    public static CardCommandEnum transfer(CardFileType t) {
        switch (t) {
            case CARD_15:
                return CardCommandEnum.POS_GET_INFO_15;
            case CARD_16:
                return CardCommandEnum.POS_GET_INFO_16;
            case CARD_19:
                return CardCommandEnum.POS_GET_INFO;
            // A null t throws NullPointerException at the switch before this branch is reached, so
            // only an unlisted constant could get here.
            default:
                return CardCommandEnum.POS_GET_INFO;
        }
    }
}
