/*
 * Wraps a paged notice list response on top of BaseEntity. The nested data object keeps the paging
 * info and the notices for one page, and its list getter never hands back null.
 */
package com.braberel.domain.resp;

import com.braberel.domain.PageResultBean;
import com.braberel.net.BaseEntity;
import com.belvabex.common.entity.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticeListResp extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PageResultBean pageResult;
        private List<NoticeInfo> resultList;

        public PageResultBean getPageResult() {
            return pageResult;
        }

        public void setPageResult(PageResultBean pageResult) {
            this.pageResult = pageResult;
        }



        /**
         * When no list was set, a new empty ArrayList is returned but not stored, so adding to it
         * leaves this bean unchanged; a set list is returned as stored.
         */
        public List<NoticeInfo> getResultListX() {
            if (resultList == null) {
                return new ArrayList<>();
            }

            return resultList;
        }

        public void setResultListX(List<NoticeInfo> resultList) {
            this.resultList = resultList;
        }
    }
}
