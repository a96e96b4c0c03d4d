/*
 * Collects what the reader reports about itself. There are setters only, so nothing in this class
 * ever reads the fields back.
 */
package com.pelvivia.sldemo.bean;

/**
 * 设备信息: what the reader reports of itself.
 */
public class EquipmentInfo {
    private byte reserved;
    private String date;
    private byte reserved2;
    private String version;

    public void setReserved(byte reserved) {
        this.reserved = reserved;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReserved2(byte reserved2) {
        this.reserved2 = reserved2;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
