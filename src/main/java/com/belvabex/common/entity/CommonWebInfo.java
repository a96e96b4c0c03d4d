/*
 * Serializable holder for a web page's title, time, read count, content and app title; each of the
 * five getters returns "" instead of null. It also defines two String keys and three int codes (0,
 * 1, 2) as constants for other code to share.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CommonWebInfo implements Serializable {
    public static final String COMMON_WEBVIEW_TAG = "COMMON_WEBVIEW_TAG";
    public static final String COMMON_JUMP_BEAN = "COMMON_JUMP_BEAN";

    public static final int COMMON_WEBVIEW_FOCUS = 0;
    public static final int COMMON_OTHER_WEBSITE = 1;
    public static final int COMMON_REPAIR_PAY_EXPLAIN = 2;
    /**
     * The fields are package-private, so classes in this package can read raw null values directly
     * and bypass the getters' empty-string substitution.
     */
    String title;
    String time;
    String readCount;
    String content;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadCount() {
        return readCount == null ? "" : readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppTitle() {
        return appTitle == null ? "" : appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /**
     * Declared after its accessors; Java field scope covers the whole class body, so the order
     * does not matter.
     */
    String appTitle;

}
