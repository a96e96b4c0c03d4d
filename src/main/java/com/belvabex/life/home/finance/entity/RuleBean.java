/*
 * Serializable holder of an article's title, date, picture, type, view count, jump data and read
 * flag, all kept as strings. Reading state is exposed only through two checks on readStatus.
 */
package com.belvabex.life.home.finance.entity;

import java.io.Serializable;

/**
 * One knowledge / information article (knowledge list, discover tab, search results). skipData is
 * the JSON that OperateRouterUtils.goOperatePage opens.
 */
public class RuleBean implements Serializable {
    private String title;
    private String date;
    private String picUrl;
    private String type;
    private String viewCount;
    private String skipData;
    private String readStatus;//1 read, 0 not read; absent where reading is not tracked

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPicUrl() {
        // Null becomes an empty string, so callers can pass the result on without a null check.
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    /**
     * hasRead and isNotReadState are not opposites. A missing or other readStatus makes both
     * return false; for example, null gives false and false.
     */
    public boolean hasRead() {
        return "1".equals(readStatus);
    }

    public boolean isNotReadState() {
        return "0".equals(readStatus);
    }
}
