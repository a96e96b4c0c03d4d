/*
 * Holds the detail of one neighbourhood topic for display: the post text and author fields, vote
 * and praise state, and extra fields that are filled for activity topics. It is a plain bean with
 * no logic beyond accessors, except two things. Several int flags are read back as booleans that
 * count only the value 1 as true. isCanDeleteNeighbour derives a delete permission from userRole
 * and isOwn. Some accessor names differ from their fields: payMoney is reached through getPayment
 * and setPayment, isPraise through getPraiseStatus, getIsPraised and setIsPraised, and praises
 * through getPraiseAnnexs and setPraiseAnnexs.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class NeighbourDetailBean implements Serializable{
    private String body;
    private String canDelete;
    private String content;
    private String groupId;
    private String headPicName;
    private String inTimeTag;
    private int isEnd;
    private int isFromApp;
    /**
     * getIsOwn reads this as a boolean and isCanDeleteNeighbour also uses it; only the value 1
     * counts as own, so 0, 2 or -1 all read as not own.
     */
    private int isOwn;
    private int isPoll;
    /**
     * Set through setIsPraised; getPraiseStatus returns the raw int, and getIsPraised returns true
     * only when it equals 1.
     */
    private int isPraise;
    /**
     * Exposed raw through getIsTop and as a boolean through isTop, which is true only for 1.
     */
    private int isTop;
    private String neighborId;
    /**
     * isCanDeleteNeighbour compares this as text, where only "1" and "3" grant deletion; any other
     * text, including null or " 1" with a space, does not.
     */
    private String userRole;
    private String userStatus;
    private String userId;
    private String userName;
    private String voteId;
    /**
     * The getter and setter hand over the list reference itself, so a caller that changes the
     * returned list changes this bean's list too.
     */
    private List<String> annexs;
    /**
     * Reached only through getPraiseAnnexs and setPraiseAnnexs, which share the list reference in
     * the same way as annexs.
     */
    private List<UserInfo> praises;
    //活动信息
    private int subTopicType;//子话种类：0=普通话题、1=自治、2=活动、3=物品捐赠
    private String activityName;//活动名称
    private String activityAddress;//活动地点
    private String applyUserCount;//活动报名人数
    private String orgName;//组织机构名称
    private String orgLogo;//组织机构Logo
    private String orgId;//组织机构ID
    private String startDate;//活动开始时间
    private int joinType;//报名类型：0付费、1免费
    private String joinMoney;//参与费用
    private String payMoney;//该用户支付费用
    /**
     * Public and without accessors, so code reads and writes it directly on the bean.
     */
    public String endTimeStr;
    private int isFromActivity;//t_notice_activity_apply中是否存在:1表示有
    private String topicCoverimg;//话题表封面

    /**
     * Returns payMoney, the amount this user paid, which is kept apart from joinMoney, the
     * activity's fee.
     */
    public String getPayment() {
        return payMoney;
    }

    public void setPayment(String payMoney) {
        this.payMoney = payMoney;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Boolean view of isTop: 1 gives true, and any other value gives false.
     */
    public boolean isTop() {
        return isTop == 1;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public void setApplyUserCount(String applyUserCount) {
        this.applyUserCount = applyUserCount;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public void setJoinMoney(String joinMoney) {
        this.joinMoney = joinMoney;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityTime) {
        this.activityName = activityTime;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public void setInTimeTag(String inTimeTag) {
        this.inTimeTag = inTimeTag;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsFromApp() {
        return isFromApp;
    }

    public void setIsFromApp(int isFromApp) {
        this.isFromApp = isFromApp;
    }

    /**
     * Unlike the other flag getters, this returns a boolean while its setter takes an int; it is
     * true only when isOwn is 1.
     */
    public boolean getIsOwn() {
        return isOwn == 1;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public int getIsPoll() {
        return isPoll;
    }

    public void setIsPoll(int isPoll) {
        this.isPoll = isPoll;
    }

    /**
     * Returns the raw stored praise int, for callers that need the number itself rather than the
     * yes or no from getIsPraised.
     */
    public int getPraiseStatus() {
        return isPraise;
    }

    public boolean getIsPraised() {
        return isPraise == 1;
    }

    public void setIsPraised(int isPraised) {
        this.isPraise = isPraised;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public int getTopicCommentNumber() {
        return topicCommentNumber;
    }

    public void setTopicCommentNumber(int topicCommentNumber) {
        this.topicCommentNumber = topicCommentNumber;
    }

    /**
     * Java allows fields to be declared after the methods that use them; this field and the topic
     * fields below belong to the same instance state as the fields at the top.
     */
    private int topicCommentNumber;

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    private String topicContent;

    public int getTopicPollNumber() {
        return topicPollNumber;
    }

    public void setTopicPollNumber(int topicPollNumber) {
        this.topicPollNumber = topicPollNumber;
    }

    private int topicPollNumber;

    public int getTopicPraiseNumber() {
        return topicPraiseNumber;
    }

    public void setTopicPraiseNumber(int topicPraiseNumber) {
        this.topicPraiseNumber = topicPraiseNumber;
    }

    private int topicPraiseNumber;

    public String getTopicTag() {
        return topicTag;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    private String topicTag;

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    private String topicTitle;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    private int topicType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public List<String> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<String> annexs) {
        this.annexs = annexs;
    }

    public List<UserInfo> getPraiseAnnexs() {
        return praises;
    }

    public void setPraiseAnnexs(List<UserInfo> praiseAnnexs) {
        this.praises = praiseAnnexs;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * True when userRole is "1" or "3", or when isOwn is 1. For example, userRole "3" with isOwn 0
     * gives true, userRole "2" with isOwn 1 gives true, and userRole "2" with isOwn 0 gives false.
     * A null userRole fails both string tests and leaves the result to isOwn.
     */
    public boolean isCanDeleteNeighbour() {
        return "1".equals(userRole) || "3".equals(userRole) || isOwn == 1;
    }

    public int getIsFromActivity() {
        return isFromActivity;
    }

    public void setIsFromActivity(int isFromActivity) {
        this.isFromActivity = isFromActivity;
    }

    public String getTopicCoverimg() {
        return topicCoverimg;
    }

    public void setTopicCoverimg(String topicCoverimg) {
        this.topicCoverimg = topicCoverimg;
    }
}
