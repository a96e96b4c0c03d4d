package com.selratro.ccks.enums;

/**
 * 加密数据格式; getIndex() is the data type code handed to the softkey library.
 */
public enum EncDataTypeEnum {
    /**
     * 单层加密数据（深圳ECP格式）
     */
    ENDATA_SZ1_ECPSZ(1);

    private final int index;

    EncDataTypeEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
