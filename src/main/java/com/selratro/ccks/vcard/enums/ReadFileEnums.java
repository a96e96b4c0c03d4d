/*
 * Maps each constant to a fixed hex string, which getValue returns unchanged.
 */
package com.selratro.ccks.vcard.enums;

public enum  ReadFileEnums {
    file15("00B0950000"),
    file16("00B0960000"),
    file17("00B0970000"),
    file19("00B0990000"),
    HEX81("81"),
    HEX82("82");

    private final String value;

    ReadFileEnums(String value)
    {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
