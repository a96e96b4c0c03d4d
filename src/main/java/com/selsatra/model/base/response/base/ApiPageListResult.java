/*
 * Page-list response whose data is a BaseListData holding the items.
 */
package com.selsatra.model.base.response.base;

import java.util.List;

/**
 * 分页列表的返回结构，列表在 data 里。
 */
public class ApiPageListResult<T> extends ApiDataResult<BaseListData<T>> {

    public List<T> getResultDataList() {
        // A missing data object gives null instead of throwing.
        return getData() == null ? null : getData().getDataList();
    }
}
