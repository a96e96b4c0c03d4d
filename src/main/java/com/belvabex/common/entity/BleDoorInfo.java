/*
 * Serializable description of a door reached over bluetooth: equipment number, door id, private
 * key, door type and name, plus the BleDevice from a scan. Most fields are public and also have
 * getters and setters, so a write through either route is seen by both.
 */
package com.belvabex.common.entity;

import com.clj.fastble.data.BleDevice;

import java.io.Serializable;

public class BleDoorInfo implements Serializable {

    public String equipmentNumber;
    /** The device found by the last bluetooth scan for this door; not stored. */
    public transient BleDevice scanResult;
    public String doorId;
    public String privateKey;
    public String doorType;
    /**
     * doorName alone is private and is reachable only through its getter and setter.
     */
    private String doorName;

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    /**
     * This is null after the object is deserialized, because the field is transient, so a new scan
     * has to set it again.
     */
    public BleDevice getScanResult() {
        return scanResult;
    }

    public void setScanResult(BleDevice scanResult) {
        this.scanResult = scanResult;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

}
