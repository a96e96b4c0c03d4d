/*
 * pageId selects the page to refresh and matches a PAGE_ID constant; the constructor always
 * replaces the default 0.
 */
package com.belvabex.common.event;

/**
 * 描述：通知刷新数据
 */
public class RefreshDataEvent {

    public static final int PAGE_ID_MINE_HOME = 1;//我的 首页
    public static final int PAGE_ID_SCROLL_HOME = 2;//物业 首页


    public int pageId = 0;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }

}
