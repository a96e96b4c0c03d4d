package com.selratro.ccks.enums;

/**
 * 组合密钥（CKEYS）类型; CKEYS80 is the combined key set the SE encrypts and decrypts with.
 * getIndex() is the key type code handed to the ccks library.
 */
public enum CkeysTypeEnum {
    CKEYS80("CKEYS80", 80);

    private final String name;
    private final int index;

    CkeysTypeEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
