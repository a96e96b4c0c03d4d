/*
 * Holds one group-buy session as data: its community and session ids, status, start time, leader,
 * member counts and whether it shares the user's community. Apart from getGroupHeadBean, each
 * accessor only reads or writes its field.
 */
package com.braberel.activity.business.product.sku;

/**
 * 团订单
 */
public class GroupBooking {

    /**
     * 社区uuid
     */
    private String communityId;
    /**
     * 拼团uuid
     */
    private String groupBuyingId;
    /**
     * 0:进行中,1:成功,2:失败
     */
    private int groupStatus;
    /**
     * 拼团时间
     */
    private String intime;
    /**
     * 团长用户uuid
     */
    private String inuser;
    /**
     * 需要拼团成员数量
     */
    private int maxMemberCount;
    /**
     * 已经参与拼团人数
     */
    private int memberCount;
    /**
     * 还需要拼团成员数量
     */
    private int needMemberCount;
    /**
     * 是否为用户同一社区，true：是，false：不是
     */
    private boolean sameCommunity;
    /**
     * 团长简单用户信息描述
     */
    GroupHeadBean shortUserInfoV;

    /**
     * A null leader info yields a new empty GroupHeadBean on each call without storing it, so
     * callers can skip null checks, but changes made to the returned object are lost.
     */
    public GroupHeadBean getGroupHeadBean() {
        return shortUserInfoV == null ? new GroupHeadBean() : shortUserInfoV;
    }

    /**
     * The accessors use the name GroupHeadBean while the field is shortUserInfoV; the field is
     * package-private, so code in the same package sees the raw value, null included.
     */
    public void setGroupHeadBean(GroupHeadBean groupHeadBean) {
        this.shortUserInfoV = groupHeadBean;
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

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Stored on its own rather than derived from maxMemberCount minus memberCount, so the three
     * counts agree only if whoever fills them makes them agree.
     */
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
