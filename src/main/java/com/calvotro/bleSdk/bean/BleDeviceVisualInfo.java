/*
 * Plain bean for device information; each of the fifteen values has a setter, but only
 * bytVoltPercent has a getter.
 */
package com.calvotro.bleSdk.bean;

/**
 * 蓝牙设备可见信息（TPSClient.parseDeviceInfo 按 TLV 解析填入）
 */
public class BleDeviceVisualInfo {
    /**
     * Every field stays null or 0 until its setter is called, and no setter checks or converts its
     * value.
     */
    private String strProdModel;
    private byte bytProdHwVer;
    private String strProdPn;
    private String strProdSn;
    private byte bytProdSwVer;
    private byte bytSysFlag;
    private byte[] bytChipUid;
    private String strBtAuth;
    private String strBtName;
    private String strBtPin;
    private String strBtAddr;
    private byte bytVoltPercent;
    private byte bytChgState;
    private byte bytTdkVer;
    private byte bytAmkVer;

    public void setStrProdModel(String strProdModel) {
        this.strProdModel = strProdModel;
    }

    public void setBytProdHwVer(byte bytProdHwVer) {
        this.bytProdHwVer = bytProdHwVer;
    }

    public void setStrProdPn(String strProdPn) {
        this.strProdPn = strProdPn;
    }

    public void setStrProdSn(String strProdSn) {
        this.strProdSn = strProdSn;
    }

    public void setBytProdSwVer(byte bytProdSwVer) {
        this.bytProdSwVer = bytProdSwVer;
    }

    public void setBytSysFlag(byte bytSysFlag) {
        this.bytSysFlag = bytSysFlag;
    }

    /**
     * The array reference is kept as given, so later changes by the caller to that array show up
     * here.
     */
    public void setBytChipUid(byte[] bytChipUid) {
        this.bytChipUid = bytChipUid;
    }

    public void setStrBtAuth(String strBtAuth) {
        this.strBtAuth = strBtAuth;
    }

    public void setStrBtName(String strBtName) {
        this.strBtName = strBtName;
    }

    public void setStrBtPin(String strBtPin) {
        this.strBtPin = strBtPin;
    }

    public void setStrBtAddr(String strBtAddr) {
        this.strBtAddr = strBtAddr;
    }

    public void setBytVoltPercent(byte bytVoltPercent) {
        this.bytVoltPercent = bytVoltPercent;
    }

    public void setBytChgState(byte bytChgState) {
        this.bytChgState = bytChgState;
    }

    public void setBytTdkVer(byte bytTdkVer) {
        this.bytTdkVer = bytTdkVer;
    }

    public void setBytAmkVer(byte bytAmkVer) {
        this.bytAmkVer = bytAmkVer;
    }

    /**
     * Java bytes are signed, so a stored 0xC8 (200) reads back as -56; mask with 0xFF to get
     * 0..255.
     */
    public byte getBytVoltPercent() {
        return bytVoltPercent;
    }
}
