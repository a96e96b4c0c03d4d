/*
 * Wraps one page of red packets inside a response that also carries the base entity's fields. The
 * data field holds a DataBean, which pairs a PageResultBean with the page's result list; either
 * may be null.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the red packet list requests: one page of red packets.
 */
public class MyRedPacketInfoResp extends com.braberel.net.BaseEntity implements Serializable {
    /**
     * May be null, so callers must check it before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private PageResultBean pageResult;
        /**
         * The getter returns this same list, not a copy.
         */
        private List<MyRedPacketInfo> resultList;

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageResultBean pageResult) {
            this.pageResult = pageResult;
        }

        public List<MyRedPacketInfo> getResultList() {
            return resultList;
        }

        public void setResultList(List<MyRedPacketInfo> resultList) {
            this.resultList = resultList;
        }

    }

}
