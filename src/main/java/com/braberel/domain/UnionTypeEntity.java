package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The whole answer of queryTradeUnionType as Gson reads it: data is the list of trade union types.
 */
public class UnionTypeEntity implements Serializable {
    private List<UnionTypeBean> data;

    public List<UnionTypeBean> getData() {
        return data;
    }

    public void setData(List<UnionTypeBean> data) {
        this.data = data;
    }
}
