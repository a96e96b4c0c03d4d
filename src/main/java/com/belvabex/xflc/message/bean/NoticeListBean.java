/*
 * One page of notices: the paging info from PageResultBean plus the items themselves.
 */
package com.belvabex.xflc.message.bean;

import com.braberel.domain.PageResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表 数据封装
 */
public class NoticeListBean {

    private PageResultBean pageResult;
    private List<NoticeListItem> resultList;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    /**
     * Never returns null: when no list was set it hands back a new empty list, so items added to
     * that list are not kept in this bean.
     */
    public List<NoticeListItem> getResultListX() {
        return resultList == null ? new ArrayList<NoticeListItem>() : resultList;
    }

    public void setResultListX(List<NoticeListItem> resultList) {
        this.resultList = resultList;
    }
}
