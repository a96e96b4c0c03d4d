/*
 * Carries a list of LockKeyBean entries on top of BaseLegionResponse, kept in field keyInfoList
 * and exposed by reference through getKeyList and setKeyList.
 */
package com.selratro.locksdk.model.http.response;

import com.selratro.locksdk.model.bean.dbbean.LockKeyBean;

import java.util.List;

public class ResponseKeyList extends BaseLegionResponse {


    private List<LockKeyBean> keyInfoList;

    public List<LockKeyBean> getKeyList() {
        return keyInfoList;
    }

    public void setKeyList(List<LockKeyBean> keyList) {
        this.keyInfoList = keyList;
    }
}
