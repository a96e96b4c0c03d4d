package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The whole answer of queryMineTradeUnionActivityList as Gson reads it: data holds the page of
 * the member's trade union activities in resultList.
 */
public class UnionSummarizeEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<UnionSummarizeBean> resultList;

        public List<UnionSummarizeBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<UnionSummarizeBean> resultList) {
            this.resultList = resultList;
        }
    }
}
