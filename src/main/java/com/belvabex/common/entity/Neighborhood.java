/*
 * Represents one neighborhood post or activity with its author, attachments, counts, tag and
 * activity details, and is Serializable for passing between screens. Two getters shield callers
 * from nulls: getUserSimple returns a fresh empty UserInfo when none is set, and getChildType
 * returns 0 when the type is absent. The other wrapper Integer fields (topicPraise, topicMsgcnt
 * and referType) are returned as they are and can be null, so unboxing them into int throws a
 * NullPointerException. The label accessors map to the topicTag field.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class Neighborhood implements Serializable {
    private String id;
    private String topicContent;//主题内容
    private UserInfo userSimple;
    private String intime;
    private List<AnnexBean> annexs;
    private String beginTime;//活动时间
    private String replayTime;//发布日期
    private Integer topicPraise;//点赞人数
    private Integer topicMsgcnt;//评论数
    private String topicTag;//标签
    private String price;//活动费用
    private Integer referType;//活动类型 0无活动，1生活服务,2社区商圈
    private Integer childType;//活动类型 2电影，3娱乐
    /**
     * The field isPraise has the getter isPraise and the setter setPraise. Field mapping uses the
     * key isPraise, while bean tools see a property named praise.
     */
    private boolean isPraise;
    private String referId;
    private String referName;
    /**
     * This is a primitive int, so an absent status reads as 0, which is outside the listed 1 to 3.
     */
    private int activityStatus;// 1:已结束  2:进行中  3：已过期
    /**
     * 0 also results when the value is absent.
     */
    private int topicIsHot;//是否热门(根据社区的点，赞，阅读，评论参数计算生成)0,1

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The new UserInfo is not stored back. Each call on a null field therefore returns a different
     * empty object, and changes made to it are lost; call setUserSimple to attach one.
     */
    public UserInfo getUserSimple() {
        if (userSimple == null)
            return new UserInfo();
        return userSimple;
    }

    public void setUserSimple(UserInfo userSimple) {
        this.userSimple = userSimple;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public List<AnnexBean> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexBean> annexs) {
        this.annexs = annexs;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getReplayTime() {
        return replayTime;
    }

    public void setReplayTime(String replayTime) {
        this.replayTime = replayTime;
    }

    public Integer getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(Integer topicPraise) {
        this.topicPraise = topicPraise;
    }

    /**
     * getLabel and setLabel read and write topicTag, so field-based JSON mapping keeps the key
     * topicTag.
     */
    public String getLabel() {
        return topicTag;
    }

    public void setLabel(String label) {
        this.topicTag = label;
    }

    public Integer getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(Integer topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getReferType() {
        return referType;
    }

    public void setReferType(Integer referType) {
        this.referType = referType;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    /**
     * Returns 0 when unset, so unboxing the result never throws. A value that is set passes
     * through unchanged, for example 2 stays 2.
     */
    public Integer getChildType() {
        if (childType == null)
            return 0;
        return childType;
    }

    public void setChildType(Integer childType) {
        this.childType = childType;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getReferName() {
        return referName;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getTopicIsHot() {
        return topicIsHot;
    }

    public void setTopicIsHot(int topicIsHot) {
        this.topicIsHot = topicIsHot;
    }
}
