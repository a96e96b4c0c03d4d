/*
 * Describes one room by its community id and name, building number, block name, unit, room, room
 * id, owner asset id, a combined display string, a name and an int sort key. Every method is a
 * plain getter or setter and no value is derived from another, so unitRoomDetail is not rebuilt
 * when the building, unit or room changes and must be set separately.
 */
package com.braberel.domain;

import java.io.Serializable;

public class UnitRoomInfo implements Serializable{

    /**
     * A fixed serialization id, so instances keep deserializing as long as it is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The fields below without an access modifier are package-private, so classes in
     * com.braberel.domain can read and write them directly, bypassing these accessors.
     */
    public String getOwnerAssetId() {
        return ownerAssetId;
    }

    public void setOwnerAssetId(String ownerAssetId) {
        this.ownerAssetId = ownerAssetId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * 单元 房间详情 组合显示字段
     * 第1栋2单元501房
     */
    String unitRoomDetail;
    /**
     * 栋
     * 第7栋  5棟
     */
    String buildingNumber;
    /**
     * 栋
     */
    String blockName;
    /*
     * 房间
     */
    String room;
    /*
     * 单元
     */
    String unit;

    String roomId;
    String communityName;
    /**
     * 小区Id
     */
    String communityId;
    String ownerAssetId;
    private String name;
    /**
     * An int key that defaults to 0; this class never computes it, so whoever sorts by it must set
     * it first.
     */
    private int sortLetters;

    public String getUnitRoomDetail() {
        return unitRoomDetail;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setUnitRoomDetail(String unitRoomDetail) {
        this.unitRoomDetail = unitRoomDetail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(int sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * The room number accessors read and write the field named room.
     */
    public String getRoomNumber() {
        return room;
    }

    public void setRoomNumber(String roomNumber) {
        this.room = roomNumber;
    }

    /**
     * The entrance number accessors read and write the field named unit.
     */
    public String getEntranceNumber() {
        return unit;
    }

    public void setEntranceNumber(String entranceNumber) {
        this.unit = entranceNumber;
    }
}
