/*
 * Serializable address record combining community, block, building, unit and room fields with
 * ownership data. Several accessors use names that differ from their fields: getRole reads
 * userType, getIsDefault reads isCurrent, getId reads ownerAssetId, getAddress reads blockName,
 * and getBuildNum, getUnitNum and getRoomNum read buildingNumber, unit and room. Two helpers join
 * the non-blank parts into display strings separated by '-'.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class AddressBean implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized earlier still load after compatible field
     * changes; changing it makes that older data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String communityId;
    private String roomId;
    private String houseType;
    private int userType;
    private int userCount;
    private String intime;
    private String isExamine;
    private String communityName;
    private boolean isCurrent;
    private String ownerAssetId;
    private String blockName;
    private String buildingNumber;
    private String unit;
    private String room;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Returns userType; this class has no getUserType, so callers reach the field only under this
     * name.
     */
    public int getRole() {
        return userType;
    }

    public void setRole(int userType) {
        this.userType = userType;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(String isExamine) {
        this.isExamine = isExamine;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public boolean getIsDefault() {
        return isCurrent;
    }

    public void setIsDefault(boolean isDefault) {
        this.isCurrent = isDefault;
    }


    /**
     * Reads ownerAssetId, not communityId or roomId, even though the name suggests a general id.
     */
    public String getId() {
        return ownerAssetId;
    }

    public void setId(String assetId) {
        this.ownerAssetId = assetId;
    }

    public String getAddress() {
        return blockName;
    }

    public void setAddress(String addressName) {
        this.blockName = addressName;
    }

    public String getBuildNum() {
        return buildingNumber;
    }

    public void setBuildNum(String buildNum) {
        this.buildingNumber = buildNum;
    }

    public String getUnitNum() {
        return unit;
    }

    public void setUnitNum(String unitNum) {
        this.unit = unitNum;
    }

    public String getRoomNum() {
        return room;
    }

    public void setRoomNum(String roomNum) {
        this.room = roomNum;
    }

    /**
     * Appends each non-blank part in the order community, block, building, unit, room, and puts
     * '-' before every part except the community. Example: community "A", block null, building
     * "3", unit "2", room "501" gives "A-3-2-501". With a blank community the same data gives
     * "-3-2-501". Blank checks use trim(), but the untrimmed value is the one appended.
     */
    public String toStringWithCommName() {
        StringBuffer sb = new StringBuffer();
        if (communityName != null && communityName.trim().length() > 0) {
            sb.append(communityName);
        }
        if (blockName != null && blockName.trim().length() > 0) {
            sb.append("-" + blockName);
        }
        if (buildingNumber != null && buildingNumber.trim().length() > 0) {
            sb.append("-" + buildingNumber);
        }
        if (unit != null && unit.trim().length() > 0) {
            sb.append("-" + unit);
        }
        if (room != null && room.trim().length() > 0) {
            sb.append("-" + room);
        }
        return sb.toString();
    }

    /**
     * Joins only building and unit: "3" and "2" give "3-2", a unit alone gives "-2", and both
     * blank give "".
     */
    public String toStringOpenDoorAddress() {
        StringBuffer sb = new StringBuffer();
        if (buildingNumber != null && buildingNumber.trim().length() > 0) {
            sb.append(buildingNumber);
        }
        if (unit != null && unit.trim().length() > 0) {
            sb.append("-" + unit);
        }
        return sb.toString();
    }
}
