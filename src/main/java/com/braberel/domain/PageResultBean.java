package com.braberel.domain;

import java.io.Serializable;

/**
 * Paging state of a list answer: the page returned and whether another one follows.
 */
public class PageResultBean implements Serializable {
    private int curPage;
    private boolean hasMore;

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

}
