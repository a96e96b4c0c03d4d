/*
 * Carries a HouseInfo list in a public field, stored as the same reference passed in.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.HouseInfo;

import java.util.ArrayList;

public class OrgDataInfoEvent {
    public ArrayList<HouseInfo> data;

    public OrgDataInfoEvent(ArrayList<HouseInfo> data) {
        this.data = data;
    }
}
