/*
 * Plain data holder for one activity. It carries share image, text and link fields, identifiers,
 * name, picture, address, content, status and count fields, a list of head picture strings, and a
 * list of joined users modeled by the inner JoinUser class. Fields keep Java defaults, so String
 * and list getters can return null and int getters 0. Unlike most of the entity types here, it
 * does not implement Serializable.
 */
package com.belvabex.common.entity;

import java.util.List;

public class ActivityBean {

    /**
     * The three share fields are only stored and returned; nothing in this class builds a share
     * message from them.
     */
    private String activityShareImg;
    private String activityShareContent;
    private String activityShareUrl;

    public String getActivityShareImg() {
        return activityShareImg;
    }

    public void setActivityShareImg(String activityShareImg) {
        this.activityShareImg = activityShareImg;
    }

    public String getActivityShareContent() {
        return activityShareContent;
    }

    public void setActivityShareContent(String activityShareContent) {
        this.activityShareContent = activityShareContent;
    }

    public String getActivityShareUrl() {
        return activityShareUrl;
    }

    public void setActivityShareUrl(String activityShareUrl) {
        this.activityShareUrl = activityShareUrl;
    }

    /**
     * 活动编码
     */
    private String activityId;

    /**
     * 活动名称
     */
    private String activityName;

    /**
     * 活动图片
     */
    private String activityPicture;

    /**
     * 活动地点
     */
    private String activityAddress;

    /**
     * 活动详情
     */
    private String content;

    /**
     * 发布人userId
     */
    private String activityUserId;

    /**
     * 活动时间阶段
     */
    private String inTimeTag;

    /**
     * 报名是否结束
     */
    private String endTimeTag;

    /**
     * 活动状态
     */
    private int activityStatus;

    /**
     * 活动报名人数
     */
    private int applyPersons;

    /**
     * 头像
     */
    private List<String> headPictures;

    /**
     * 是否已报名
     */
    private int isApply;



    /**
     * itemName, itemTime, note, passCount and totalCount are kept independently of the activity
     * fields above. Nothing here checks passCount against totalCount or the list sizes.
     */
    private String itemName;

    private String itemTime;

    /**
     * Each element is a non-static JoinUser, so building one with new needs an enclosing
     * ActivityBean instance.
     */
    private List<JoinUser> joinUsers;

    private String note;

    private int passCount;

    private int totalCount;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemTime() {
        return itemTime;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<JoinUser> getJoinUsers() {
        return joinUsers;
    }

    public void setJoinUsers(List<JoinUser> joinUsers) {
        this.joinUsers = joinUsers;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * applyPersons is stored as given; it is not derived from headPictures or joinUsers, and the
     * three may disagree.
     */
    public int getApplyPersons() {
        return applyPersons;
    }

    public void setApplyPersons(int applyPersons) {
        this.applyPersons = applyPersons;
    }

    /**
     * Returns the stored list, not a copy, and may be null if nothing set it.
     */
    public List<String> getHeadPictures() {
        return headPictures;
    }

    public void setHeadPictures(List<String> headPictures) {
        this.headPictures = headPictures;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public void setEndTimeTag(String endTimeTag) {
        this.endTimeTag = endTimeTag;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public void setInTimeTag(String inTimeTag) {
        this.inTimeTag = inTimeTag;
    }

    /**
     * isApply is an int flag, not a boolean; this class assigns no meaning to its values, and it
     * defaults to 0.
     */
    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivityUserId() {
        return activityUserId;
    }

    public void setActivityUserId(String activityUserId) {
        this.activityUserId = activityUserId;
    }

    /**
     * Non-static inner class: each instance keeps a reference to the ActivityBean that created it,
     * and code outside must write outer.new JoinUser().
     */
    public class JoinUser {

        /**
         * 审核状态
         */
        private int approveStatus;

        /**
         * approveStatus defaults to 0 until it is set; no validation is applied here.
         */
        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        /**
         * 加入号
         */
        private String joinId;

        public String getJoinId() {
            return joinId;
        }

        public void setJoinId(String joinId) {
            this.joinId = joinId;
        }

        /**
         * These getters appear before the joinUserName and joinUserPhone fields; Java field scope
         * covers the whole class body, so the order has no effect.
         */
        public String getJoinUserName() {
            return joinUserName;
        }

        public void setJoinUserName(String joinUserName) {
            this.joinUserName = joinUserName;
        }

        public String getJoinUserPhone() {
            return joinUserPhone;
        }

        public void setJoinUserPhone(String joinUserPhone) {
            this.joinUserPhone = joinUserPhone;
        }

        /**
         * 加入人姓名
         */
        private String joinUserName;

        /**
         * 加入人电话
         */
        private String joinUserPhone;
    }

}
