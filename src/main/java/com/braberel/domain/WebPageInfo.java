package com.braberel.domain;

import java.io.Serializable;

/**
 * What a home H5 card page reports: the page index it shows, its total height in dp and whether
 * another page follows.
 */
public class WebPageInfo implements Serializable {
    private int currentIndex;
    private float totalHeight;
    private boolean hasNext;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    public void setTotalHeight(float totalHeight) {
        this.totalHeight = totalHeight;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

}
