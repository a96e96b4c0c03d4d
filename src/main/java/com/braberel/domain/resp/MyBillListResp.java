/*
 * Wraps one page of the bill list. It extends BaseEntity, so the answer's status and message sit
 * beside data, and data holds the page's paging result and its bills.
 */
package com.braberel.domain.resp;

import com.braberel.domain.MyBillInfo;
import com.braberel.domain.PageResultBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the bill list request: one page of bills.
 */
public class MyBillListResp extends com.braberel.net.BaseEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Matches the JSON object under data: pageResult tells whether more pages follow, and
     * resultList holds the bills of this page.
     */
    public static class DataBean implements Serializable {
        private PageResultBean pageResult;
        /**
         * Null if the answer has no resultList key, so callers check it before adding the bills to
         * a list.
         */
        private List<MyBillInfo> resultList;

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageResultBean pageResult) {
            this.pageResult = pageResult;
        }

        public List<MyBillInfo> getResultList() {
            return resultList;
        }

        public void setResultList(List<MyBillInfo> resultList) {
            this.resultList = resultList;
        }

    }

}
