/*
 * Standard the native POS follows: Value is the byte code passed to native (DOH 1, JTB 2, CCKS 3)
 * and Name is a display label.
 */
package com.selratro.pos.entities.enums;

/**
 * 操作规范（读卡标准）
 */
public enum StandardsEnum {
    DOH((byte) 1, "住建部"),
    JTB((byte) 2, "交通部"),
    CCKS((byte) 3, "CCKS");

    private String name;
    private byte value;

    StandardsEnum(byte value, String name) {
        this.name = name;
        this.value = value;
    }

    public byte Value() {
        return value;
    }

    public String Name() {
        return name;
    }
}
