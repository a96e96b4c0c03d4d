/*
 * Holds one comment or reply message as plain fields with getters and setters and no logic.
 * Nothing here checks or converts any value.
 */
package com.belvabex.xflc.message.bean;

/**
 * A comment / reply message of the message centre (getCommentList). messageType 1 is about a
 * neighbour post, 2 an activity, 5 a workroom activity; neighborId is the id of that post or activity.
 * isRead 1 marks a read message.
 */
public class CommentListItem {
    private String msgId;
    /**
     * An int, so an instance whose type was never set holds 0, which is none of the listed message
     * types.
     */
    private int messageType;
    /**
     * Read together with messageType: the same field holds a post id or an activity id, depending
     * on the type.
     */
    private String neighborId;
    private String toUser;
    private String userName;
    private String headPicName;
    private String topicPicture;
    /**
     * Kept as the text it was given. Nothing here parses or formats it.
     */
    private String updateTime;
    private String msgContent;
    private String msgTheme;
    /**
     * Left unset it is 0, which is not the value 1 that marks a read message, so such an item
     * counts as unread.
     */
    private int isRead;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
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

    public String getTopicPicture() {
        return topicPicture;
    }

    public void setTopicPicture(String topicPicture) {
        this.topicPicture = topicPicture;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTheme() {
        return msgTheme;
    }

    public void setMsgTheme(String msgTheme) {
        this.msgTheme = msgTheme;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
