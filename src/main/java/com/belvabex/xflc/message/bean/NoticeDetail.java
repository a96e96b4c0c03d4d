/*
 * Serializable holder for one notice's detail, as returned by getNoticeDetail, with plain getters
 * and setters and no checks. skipType decides what opening the notice leads to and skipData
 * carries the matching target, so the two are read together and compared against the SKIP_TYPE
 * constants.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

/**
 * 通知详情 数据封装
 */
public class NoticeDetail implements Serializable {

    //1：原生、2：：跳转原生功能 3：跳转H5
    public static final String SKIP_TYPE_DETAIL = "1";
    /**
     * With this type, skipData holds a function identifier to open inside the app.
     */
    public static final String SKIP_TYPE_ACTION = "2";
    /**
     * With this type, skipData holds an H5 address.
     */
    public static final String SKIP_TYPE_OUT_LINK = "3";


    private String noticeId;

    private String intime;
    private String noticeContent;
    private String noticeSummary;
    private String noticeTitle;

    //原生 、功能、H5
    private String skipType;
    //原生ID、功能标识、H5地址
    private String skipData;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public void setNoticeSummary(String noticeSummary) {
        this.noticeSummary = noticeSummary;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }
}
