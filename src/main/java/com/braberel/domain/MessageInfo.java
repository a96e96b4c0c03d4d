package com.braberel.domain;

import java.io.Serializable;

/**
 * A private message or a comment notice: the other user (userId, userName, headPicName), the
 * text and time, the unread count num; comment notices also carry the topic (topicType 5 is a
 * work-room topic), its picture and theme and whether they were read.
 */
public class MessageInfo implements Serializable {
    private String msgId;
    private String userId;
    private String userName;
    private String headPicName;
    private String msgContent;
    private String updatetime;
    private String num;
    private String topicPicture;
    private int topicType;
    private String msgTheme;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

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

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTopicPicture() {
        return topicPicture;
    }

    public void setTopicPicture(String topicPicture) {
        this.topicPicture = topicPicture;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getMsgTheme() {
        return msgTheme;
    }

    public void setMsgTheme(String msgTheme) {
        this.msgTheme = msgTheme;
    }

    /** Unread count; an empty or non-numeric value counts as 0. */
    public int getNum() {
        try {
            return num == null ? 0 : Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setNum(String num) {
        this.num = num;
    }

    /** "1" once read. */
    private String isRead;

    public boolean isRead() {
        return "1".equals(isRead);
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

}
