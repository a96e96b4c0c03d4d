package com.belvabex.applet.remote_door.bean;

import java.io.Serializable;

/**
 * One door the user may open remotely: its id, the room it belongs to, the equipment number the
 * open request carries, and the name shown in the door sheet.
 */
public class RemoteDoorInfo implements Serializable {
    private String id;
    private String roomId;
    private String equipmentNumber;
    private String doorName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }
}
