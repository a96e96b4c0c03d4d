/*
 * Groups a day's log entries under one date string, with no sorting and no check that the entries
 * belong to that day.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The fitment log entries of one day (decorationTime).
 */
public class FitmentLogListBean implements Serializable {
    private String decorationTime;
    /**
     * May be null; the getter returns this same list.
     */
    private List<FitmentLogBean> logList;

    public String getDecorationTime() {
        return decorationTime;
    }

    public void setDecorationTime(String decorationTime) {
        this.decorationTime = decorationTime;
    }

    public List<FitmentLogBean> getLogList() {
        return logList;
    }

    public void setLogList(List<FitmentLogBean> logList) {
        this.logList = logList;
    }

}
