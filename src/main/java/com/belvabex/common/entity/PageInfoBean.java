package com.belvabex.common.entity;

import java.io.Serializable;

/** Paging of a list answer: the page, whether more follow, and the position to ask the next page from. */
public class PageInfoBean implements Serializable {

    private int curPage;
    private boolean hasMore;
    private int maxSize;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
