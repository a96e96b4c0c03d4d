/*
 * Carries one notice as plain string fields with getters and setters. It is Serializable so that
 * it can travel in a Bundle or Intent extra.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

/**
 * One notice of the notice lists and the home page's notice bar; skipData is the JSON the tap
 * opens (OperateRouterUtils).
 */
public class NoticeListItem implements Serializable {
    private String noticeId;
    private String noticeTitle;
    private String noticeSummary;
    private String imgUrl;
    /**
     * A display string. Nothing here parses it as a time.
     */
    private String latestTime;
    /**
     * Stored as raw JSON text. Nothing here parses or checks it, and it is null when never set.
     */
    private String skipData;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public void setNoticeSummary(String noticeSummary) {
        this.noticeSummary = noticeSummary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

}
