/*
 * Holds one comment: the author's id, name and head picture, a target user's id and name, the
 * text, a time tag and a message id, all strings behind plain accessors with no checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class NeighbourComment implements Serializable {

    private String userHeadPic;
    private String userName;
    /**
     * A time tag kept as text; no date is parsed from it.
     */
    private String inTimeTag;
    /**
     * The to-user pair is independent of the author pair; setting toUserId does not fill
     * toUserName, and either may stay null.
     */
    private String toUserId;
    private String msgContent;
    private String toUserName;
    private String userId;
    /**
     * Starts null; nothing here requires or generates it.
     */
    private String messageId;

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public void setInTimeTag(String inTimeTag) {
        this.inTimeTag = inTimeTag;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
