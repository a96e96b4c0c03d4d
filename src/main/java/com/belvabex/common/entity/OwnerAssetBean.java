/*
 * Holds one property a user is linked to: community, building, unit and room, plus the user's role
 * and review flags. Gson fills it from JSON by the keys in each @SerializedName, and it implements
 * Serializable so instances can go through Java serialization. Most accessors pass the field
 * straight through. getCommunityId turns null into an empty string, isCurrent is reached only
 * through getIsDefault/setIsDefault, and toStringWithCommName joins the address parts into one
 * hyphenated label.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*app业主签定的房产信息*/

public class OwnerAssetBean implements Serializable{

    /**
     * Serialized instances carry this value, so changing it makes earlier serialized data fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = -2386846985720468284L;

    /**
     * The annotations fix the JSON keys, so renaming a Java field does not change which key Gson
     * reads or writes.
     */
    @SerializedName("areaCode")
    private String areaCode;                            // 区域编码
    @SerializedName("blockName")
    private String blockName;                           // 楼栋
    @SerializedName("buildingNumber")
    private String buildingNumber;                      // 号
    @SerializedName("commitDuty")
    private String commitDuty;                          // 承诺责任
    @SerializedName("communityId")
    private String communityId;                         // 小区ID
    @SerializedName("communityName")
    private String communityName;                       // 小区名称
    @SerializedName("cityName")
    private String cityName;                            // 城市名
    @SerializedName("isCommit")
    private int isCommit;                               // 是否支持承诺签定
    @SerializedName("latitude")
    private String latitude;                            //楼栋纬度
    @SerializedName("longitude")
    private String longitude;                           //楼栋经度
    /**
     * Gson binds this field by the key isCurrent, while the accessors are named
     * getIsDefault/setIsDefault, so renaming the methods does not affect parsing.
     */
    @SerializedName("isCurrent")
    private boolean isCurrent;                          // 是否为默认住址
    @SerializedName("isExamine")
    private int isExamine;                              // 审核状态
    @SerializedName("ownerAssetId")
    private String ownerAssetId;                        // OwnerasstId
    @SerializedName("room")
    private String room;                                // 房号
    @SerializedName("roomId")
    private String roomId;                              // 房间号ID
    @SerializedName("unit")
    private String unit;                                // 单元
    @SerializedName("userId")
    private String userId;                              // 用户id
    @SerializedName("userRelation")
    private String userRelation;                        // 用户关系
    /**
     * If the key is absent the value stays 0, which falls outside the 1 to 3 range in the note
     * above, so callers checking for a role must handle 0.
     */
    @SerializedName("userType")
    private int userType;                                // 用户类型(1业主 2家属 3租户)


    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getCommitDuty() {
        return commitDuty;
    }

    public void setCommitDuty(String commitDuty) {
        this.commitDuty = commitDuty;
    }

    /**
     * Returns "" when the field is null or empty, so callers can concatenate or compare without a
     * null check; every other String getter here can return null.
     */
    public String getCommunityId() {
        return TextUtils.isEmpty(communityId) ? "" : communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsCommit() {
        return isCommit;
    }

    public void setIsCommit(int isCommit) {
        this.isCommit = isCommit;
    }

    public boolean getIsDefault() {
        return isCurrent;
    }

    public void setIsDefault(boolean isDefault) {
        this.isCurrent = isDefault;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(int isExamine) {
        this.isExamine = isExamine;
    }

    public String getOwnerAssetId() {
        return ownerAssetId;
    }

    public void setOwnerAssetId(String ownerAssetId) {
        this.ownerAssetId = ownerAssetId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    /**
     * Builds an address label from community, block, building number, unit and room in that order,
     * joining them with "-" and skipping each part that is null or only whitespace. For example,
     * community "A", block null, building "3", unit "2" and room "101" give "A-3-2-101". If the
     * community part is skipped but block is "5", the result is "-5". When all five parts are
     * blank it returns "".
     */
    public String toStringWithCommName() {
        StringBuffer sb = new StringBuffer();
        // The trim is only used for the blank test, so a value such as " 5 " is appended with its
        // spaces.
        if (this.communityName != null && this.communityName.trim().length() > 0) {
            sb.append(this.communityName);
        }
        if (this.blockName != null && this.blockName.trim().length() > 0) {
            sb.append("-" + this.blockName);
        }
        if (this.buildingNumber != null && this.buildingNumber.trim().length() > 0) {
            sb.append("-" + this.buildingNumber);
        }
        if (this.unit != null && this.unit.trim().length() > 0) {
            sb.append("-" + this.unit);
        }
        if (this.room != null && this.room.trim().length() > 0) {
            sb.append("-" + this.room);
        }
        return sb.toString();
    }
}
