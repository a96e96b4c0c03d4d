/*
 * Holds the data for one door QR code as plain string properties that callers fill through setters
 * and read back through getters. No method validates, converts or derives one field from another,
 * so each getter returns exactly what was last set, or null if it was never set. It implements
 * Serializable, and every field is an ordinary String, so all of them travel with the object when
 * it is serialized.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class QRCodeDoorInfo implements Serializable {

    private String qrCodePrefix;//前缀，只显示字母

    private String qrCodeContent;//二维码内容，算成二维码

    private String userCardNum;//卡片编号，智能锁的编号，
    private String intelligentDoorDeviceNumbers;//门禁编号，锁编号

    /**
     * The IV and key are kept as opaque strings exactly as they were set; this class neither
     * checks their length nor decodes them.
     */
    private String qrCodeIV;//门禁分配
    private String qrCodeKey;//门禁分配

    /**
     * Although the field is named after a floor, its own comment describes it as a name used for
     * display text; the accessors pass it through unchanged.
     */
    private String intelligentDoorDeviceFloor;//绑定的智能设备门禁名称文案显示用
    private String userCode;

    public String getQrCodePrefix() {
        return qrCodePrefix;
    }

    public void setQrCodePrefix(String qrCodePrefix) {
        this.qrCodePrefix = qrCodePrefix;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public String getUserCardNum() {
        return userCardNum;
    }

    public void setUserCardNum(String userCardNum) {
        this.userCardNum = userCardNum;
    }

    public String getIntelligentDoorDeviceNumbers() {
        return intelligentDoorDeviceNumbers;
    }

    public void setIntelligentDoorDeviceNumbers(String intelligentDoorDeviceNumbers) {
        this.intelligentDoorDeviceNumbers = intelligentDoorDeviceNumbers;
    }

    public String getQrCodeIV() {
        return qrCodeIV;
    }

    public void setQrCodeIV(String qrCodeIV) {
        this.qrCodeIV = qrCodeIV;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public String getIntelligentDoorDeviceFloor() {
        return intelligentDoorDeviceFloor;
    }

    public void setIntelligentDoorDeviceFloor(String intelligentDoorDeviceFloor) {
        this.intelligentDoorDeviceFloor = intelligentDoorDeviceFloor;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
