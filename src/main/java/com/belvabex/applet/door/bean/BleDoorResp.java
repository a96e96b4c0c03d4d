/*
 * Payload of the door-info response, holding an error status string and the door list. It is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.belvabex.applet.door.bean;

import com.belvabex.common.entity.BleDoorInfo;

import java.io.Serializable;
import java.util.List;

public class BleDoorResp implements Serializable {
    private String errStatus;
    private List<BleDoorInfo> doorList;

    public String getErrStatus() {
        return errStatus;
    }

    public void setErrStatus(String errStatus) {
        this.errStatus = errStatus;
    }

    public List<BleDoorInfo> getDoorList() {
        return doorList;
    }

    public void setDoorList(List<BleDoorInfo> doorList) {
        this.doorList = doorList;
    }
}
