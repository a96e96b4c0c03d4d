/*
 * Holds one tab's title and whether its dot shows; SlidingTabLayout reads both when it builds or
 * refreshes tabs.
 */
package com.belvabex.common.view.indicator;

/**
 * 一个选项卡：标题和是否显示小红点
 */
public class SlidingTabInfo {

    private String title;
    private boolean hasPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }
}
