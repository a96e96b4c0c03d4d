package com.selratro.expos.ccks.pos;

/**
 * 交易账户类型（初始化数据的首字节，同 PBOC 圈存/消费初始化的 P2：01 电子存折，02 电子钱包）
 */
@Deprecated
public enum PayTypeEnum {
    ED("电子存折", (byte) 0x01),
    EP("电子钱包", (byte) 0x02);

    private String name;
    private byte index;

    PayTypeEnum(String name, byte index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public byte getIndex() {
        return index;
    }
}
