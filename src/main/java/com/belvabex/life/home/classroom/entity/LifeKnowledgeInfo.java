/*
 * Plain holder of a knowledge article's title, publish time, picture and link; because it is
 * Serializable, it can be put whole into an Intent or Bundle.
 */
package com.belvabex.life.home.classroom.entity;

import java.io.Serializable;

/**
 * One classroom knowledge article; url is the page SimpleHtmlActivity opens.
 */
public class LifeKnowledgeInfo implements Serializable {
    private String title;
    private String publishTime;
    private String pic_url;
    private String url;

    /**
     * Each getter returns the stored value unchanged, so a field missing from the source comes
     * back null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
