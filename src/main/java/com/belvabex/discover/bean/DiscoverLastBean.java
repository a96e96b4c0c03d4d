/*
 * Response holder for the discover red-dot request: an image URL and an int field telling whether
 * new messages exist.
 */
package com.belvabex.discover.bean;

/**
 * 红点出参
 */
public class DiscoverLastBean {
    private String picUrl; //图片

    /**
     * 是否有新消息
     */
    private int redPoint;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }
}
