/*
 * Holds one group-buying record filled by Gson. Each annotated field takes the JSON key named in
 * its annotation. shortUserInfoV has no annotation, so under Gson's default naming it is matched
 * by its field name. getCommanderBean never returns null: it substitutes a new GroupCommanderBean
 * when the initiator is missing, so callers can read from it without a null check.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 团购实体
 */

public class GroupBookBean {


    /**
     * 发起人信息
     */
    GroupCommanderBean shortUserInfoV;

    @SerializedName("communityId")
    private String communityId;
    @SerializedName("groupBuyingId")
    private String groupBuyingId;
    @SerializedName("groupStatus")
    private int groupStatus;
    @SerializedName("intime")
    private String intime;
    @SerializedName("inuser")
    private String inuser;
    /**
     * memberCount and needMemberCount are ints, so a missing key leaves 0.
     */
    @SerializedName("memberCount")
    private int memberCount;
    @SerializedName("needMemberCount")
    private int needMemberCount;
    /**
     * Reads false when the key is absent, because Gson leaves the field at its default.
     */
    @SerializedName("sameCommunity")
    private boolean sameCommunity;

    /**
     * When the field is null, each call builds a fresh object without storing it. Changes made to
     * the returned object are therefore lost on the next call.
     */
    public GroupCommanderBean getCommanderBean() {
        if (shortUserInfoV == null) {
            return new GroupCommanderBean();
        }
        return shortUserInfoV;
    }

    /**
     * The accessor names differ from the field name. Gson sets fields directly by reflection, so
     * renaming these accessors does not affect parsing.
     */
    public void setCommanderBean(GroupCommanderBean shortUserInfoV) {
        this.shortUserInfoV = shortUserInfoV;
    }


    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getNeedMemberCount() {
        return needMemberCount;
    }

    public void setNeedMemberCount(int needMemberCount) {
        this.needMemberCount = needMemberCount;
    }

    public boolean isSameCommunity() {
        return sameCommunity;
    }

    public void setSameCommunity(boolean sameCommunity) {
        this.sameCommunity = sameCommunity;
    }
}
