/*
 * Serializable holder for one conversation's message list, with a plain getter and setter. The
 * list stays null until it is set.
 */
package com.braberel.activity.message;

import com.braberel.domain.MessageInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The conversation with one user: its messages, oldest first.
 */
public class PrivateMessageDetailBean implements Serializable {
    private List<MessageInfo> messageList;

    public List<MessageInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }

}
