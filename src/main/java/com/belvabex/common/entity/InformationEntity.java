/*
 * Holds one information item's title, content, time, view count and picture URL as strings behind
 * plain accessors.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class InformationEntity implements Serializable {

    private String title;
    private String content;
    /**
     * The time is stored as given; no date format is parsed or enforced.
     */
    private String intime;
    /**
     * Kept as text, so a count such as "12" needs parsing before arithmetic, and null or
     * non-numeric values pass through unchecked.
     */
    private String viewCount;
    private String picUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
