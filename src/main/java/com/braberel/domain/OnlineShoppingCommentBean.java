/*
 * Holds one shopping comment for display: the author's head picture and nickname, the text,
 * quality and speed ratings, times, type, reply state and image list. It has no factory or parsing
 * code, so every field starts null and changes only through its setters. Only getReplyContent
 * alters what it returns; every other getter hands back the stored value as is.
 */
package com.braberel.domain;

import java.util.List;

public class OnlineShoppingCommentBean {
    private String headPicName;
    private String nickName;
    private String appraiseUser;
    private String appraiseContent;
    private String appraiseQuality;
    private String appraiseSpeed;
    /**
     * appraiseTime and appraiseTimeStr are kept independently: setting one never updates the
     * other, so code that shows appraiseTimeStr must set it itself.
     */
    private String appraiseTime;
    private String appraiseTimeStr;
    private String appraiseType;
    /**
     * isReply is a String, not a boolean, and no method here interprets its value.
     */
    private String isReply;
    private String replyContent;
    private List<String> appraiseImgs;

    public String getAppraiseTimeStr() {
        return appraiseTimeStr;
    }

    public void setAppraiseTimeStr(String appraiseTimeStr) {
        this.appraiseTimeStr = appraiseTimeStr;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAppraiseUser() {
        return appraiseUser;
    }

    public void setAppraiseUser(String appraiseUser) {
        this.appraiseUser = appraiseUser;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public String getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(String appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public String getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(String appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public void setAppraiseTime(String appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public String getAppraiseType() {
        return appraiseType;
    }

    public void setAppraiseType(String appraiseType) {
        this.appraiseType = appraiseType;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getReplyContent() {
        // Turns an absent reply into an empty string so callers can display or concatenate it
        // without a null check; the other string getters give no such guarantee.
        if (replyContent == null) {
            return "";
        }
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(List<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }
}
