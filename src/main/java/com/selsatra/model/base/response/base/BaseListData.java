/*
 * Holds a Gson-bound list that is filled from a JSON key named list, result or resultList, and is
 * written back as list.
 */
package com.selsatra.model.base.response.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseListData<T> {

    @SerializedName(value="list", alternate={"result", "resultList"})
    private List<T> list;

    public List<T> getDataList() {
        return list;
    }

    public void setDataList(List<T> dataList) {
        list = dataList;
    }
}
