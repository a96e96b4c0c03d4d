/*
 * Wraps a HouseInfo passed to the constructor; setInfo can replace it later.
 */
package com.belvabex.common.entity;

public class ChooseHouseEvent {

    private HouseInfo info;

    public ChooseHouseEvent(HouseInfo info) {
        this.info = info;
    }

    public HouseInfo getInfo() {
        return info;
    }

    public void setInfo(HouseInfo info) {
        this.info = info;
    }
}
