/*
 * Holds the message centre's unread counts as four ints, each with a plain getter and setter. A
 * count the answer leaves out stays at the int default of 0.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * Unread counts of the message centre: private messages, notices, comments and their total.
 */
public class UserNoticeNum implements Serializable {
    /**
     * total is kept as sent and is not summed here from msgCnt, noticeCnt and commentCnt, so it
     * only agrees with them if the server's numbers do.
     */
    private int total;
    private int msgCnt;
    private int noticeCnt;
    private int commentCnt;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getMsgCnt() {
        return msgCnt;
    }

    public void setMsgCnt(int msgCnt) {
        this.msgCnt = msgCnt;
    }

    public int getNoticeCnt() {
        return noticeCnt;
    }

    public void setNoticeCnt(int noticeCnt) {
        this.noticeCnt = noticeCnt;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

}
