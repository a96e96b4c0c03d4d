package com.belvabex.common.base;

/**
 * Presenter of a paged list. getPage(isFirst) is the page to ask for; the page counter moves only
 * once an answer has come (refreshTransaction after page 1, nextTransaction after a later page).
 */
public abstract class BasePagePresenter<V> extends BasePresenter<V> {
    public static final int PAGE_SIZE = 20;
    private int curPage = 1;

    protected int getPage(boolean isFirst) {
        return isFirst ? 1 : curPage + 1;
    }

    protected void refreshTransaction() {
        curPage = 1;
    }

    protected void nextTransaction() {
        curPage++;
    }
}
