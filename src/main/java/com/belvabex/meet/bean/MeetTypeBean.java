package com.belvabex.meet.bean;

import java.io.Serializable;

/**
 * A room type (or people-count choice) of the meeting-room filter; chooseType marks the chosen one.
 */
public class MeetTypeBean implements Serializable {
    private String placeTypeId;
    private String typeName;
    private boolean chooseType;

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public void setPlaceTypeId(String placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isChooseType() {
        return chooseType;
    }

    public void setChooseType(boolean chooseType) {
        this.chooseType = chooseType;
    }

}
