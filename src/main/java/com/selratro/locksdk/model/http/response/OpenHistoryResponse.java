/*
 * Wraps a list of OpenHistoryBean records on top of BaseLegionResponse; the list lives in field
 * unlokRecordList, is reached only through getList and setList, and is stored by reference.
 */
package com.selratro.locksdk.model.http.response;

import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean;

import java.util.List;

/**
 * 从服务器获取到得到历史记录的返回数据
 */
public class OpenHistoryResponse extends BaseLegionResponse {
    private List<OpenHistoryBean> unlokRecordList;

    public List<OpenHistoryBean> getList() {
        return unlokRecordList;
    }

    public void setList(List<OpenHistoryBean> list) {
        this.unlokRecordList = list;
    }
}
