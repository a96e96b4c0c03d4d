/*
 * Wraps a list of UploadOpenHistoryBean items sent together in one request. The list is null until
 * setList stores the given reference.
 */
package com.selratro.locksdk.model.http.request;

import com.selratro.locksdk.model.bean.UploadOpenHistoryBean;

import java.util.List;

public class UploadOpenHistoryRequest extends BaseHttpRequest {
    private List<UploadOpenHistoryBean> list;

    public List<UploadOpenHistoryBean> getList() {
        return list;
    }

    public void setList(List<UploadOpenHistoryBean> list) {
        this.list = list;
    }

}
