/*
 * Describes one row of imported owner data with a group, community, room, organisation, house
 * address and tag, plus a check flag and an int type. Accessors only store and return values, so
 * no method keeps a name in step with its id, such as groupName with groupId or orgName with
 * orgId; callers set both.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ImportedOwnersInfo implements Serializable {

    private String groupName;
    private String communityName;
    private String mixed;
    private String itemStr;
    /**
     * Starts false and is read through isCheck, so bean tools name the property check.
     */
    private boolean check;
    /**
     * The only numeric id: groupId is a long defaulting to 0, while communityId, roomId, orgId and
     * tagId are strings defaulting to null, so an unset group reads as 0 rather than null.
     */
    private long groupId;
    /**
     * An int code with no range check; an unset value reads as 0.
     */
    private int type;
    private String communityId;
    private String roomId;
    private String orgName;
    private String orgId;
    private String houseAddress;
    private String tagId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getMixed() {
        return mixed;
    }

    public void setMixed(String mixed) {
        this.mixed = mixed;
    }

    public String getItemStr() {
        return itemStr;
    }

    public void setItemStr(String itemStr) {
        this.itemStr = itemStr;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

}
