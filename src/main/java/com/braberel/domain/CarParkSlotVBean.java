/*
 * Holds one parking-slot entry as three strings that Gson fills from JSON keys of the same names,
 * with plain getters and setters.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarParkSlotVBean implements Serializable {
    /**
     * The SerializedName annotations fix the JSON key, so renaming a field does not change how
     * Gson maps it.
     */
    @SerializedName("blockName")
    private String blockName;
    
    @SerializedName("roomNumId")
    private String roomNumId;
    
    @SerializedName("roomNumName")
    private String roomNumName;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public String getRoomNumName() {
        return roomNumName;
    }

    public void setRoomNumName(String roomNumName) {
        this.roomNumName = roomNumName;
    }
}
