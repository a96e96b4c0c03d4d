/*
 * Carries the room text and house type fixed at construction; getAddressInfo returns roomInfoStr
 * under a different name.
 */
package com.belvabex.common.event;

public class SelectAddressInfoEvent {
    String roomInfoStr;
    String houseType;

    public SelectAddressInfoEvent(String roomInfoStr, String houseType) {
        this.roomInfoStr = roomInfoStr;
        this.houseType = houseType;
    }

    public String getAddressInfo() {
        return roomInfoStr;
    }

    public String getHouseType() {
        return houseType;
    }
}
