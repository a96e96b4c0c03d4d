/*
 * Holds a notice's title, body, head content, time, view count and image URL as strings behind
 * plain accessors that store and return values unchanged.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class NoticeInfo implements Serializable {

    private String msgTitle;
    private String msgContent;
    /**
     * Time kept as text, with no format enforced.
     */
    private String msgTime;
    /**
     * The view count is text, so it needs parsing before arithmetic, and compared as a string "10"
     * sorts before "9".
     */
    private String viewCount;
    private String imgUrl;
    /**
     * Kept apart from msgContent; setting one never touches the other.
     */
    private String msgHeadContent;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsgHeadContent() {
        return msgHeadContent;
    }

    public void setMsgHeadContent(String msgHeadContent) {
        this.msgHeadContent = msgHeadContent;
    }

}
