/*
 * Describes one address down to block, building, unit and room, and carries an isChoose flag for
 * selection. The setters store values as given. getDetailName is the only method that reads
 * several fields together, turning them into one display string.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UserAddressBean implements Serializable {
    public static final String house_type_car_infomation = "1";
    public static final String house_type_ware_house = "22";
    private String communityName;//	String	小区名称
    private String blockName;//	String	地块名称
    private String buildingNumber;//	String	楼栋编号(街道不允许重复)
    private String room;//	String	房间编号
    private String unit;//	String	单元号
    private String roomId;

    /**
     * The primitive flag starts false, and setChoose writes it without touching any other field.
     */
    private boolean isChoose;//是否选择

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Joins the parts with "-" in the order community, block, building, unit, room. Block, unit
     * and room are added only when TextUtils.isEmpty says they are non-empty, but community and
     * building are always appended, so a null building yields "-null". Example: community A, empty
     * block, building 3, unit 2, room 101 gives "A-3-2-101".
     */
    public String getDetailName() {
        StringBuilder sb = new StringBuilder();
        sb.append(communityName);
        if (!TextUtils.isEmpty(blockName)) {
            sb.append("-" + blockName);
        }
        sb.append("-" + buildingNumber);
        if (!TextUtils.isEmpty(unit)) {
            sb.append("-" + unit);
        }
        if (!TextUtils.isEmpty(room)) {
            sb.append("-" + room);
        }
        return sb.toString();
    }
}
