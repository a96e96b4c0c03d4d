/*
 * Holds one page of express mail results: pageResult carries the paging data and resultList the
 * entries of that page, both as plain fields with unchecked accessors.
 */
package com.braberel.domain.resp;

import com.braberel.domain.PageResultBean;
import com.belvabex.common.entity.ExpressMailBean;

import java.util.List;

public class ExpressMailResp {
    private PageResultBean pageResult;
    private List<ExpressMailBean> resultList;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    public List<ExpressMailBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ExpressMailBean> resultList) {
        this.resultList = resultList;
    }
}
