package com.belvabex.common.entity;

import java.io.Serializable;

/** The server's check of a text against its word filter: filter is true when the text passed. */
public class FilterInfo implements Serializable {

    private boolean filter;

    public boolean isFilter() {
        return filter;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }
}
