package com.braberel.domain;

import java.io.Serializable;

/**
 * Page state of a paged answer: the current page and whether more pages follow.
 */
public class PageInfo implements Serializable {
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
