/*
 * Holds the filters for a history query: start and end times and dates, a search name, an unlock
 * type, paging values and a list of card ids. Paging starts at 1 and the page size is "15" unless
 * the setters change them. All other fields stay null until they are set.
 */
package com.selratro.locksdk.model.http.request;

import java.util.ArrayList;

public class OpenHistoryRequest extends BaseHttpRequest {
    private String startTxnTm;
    private String endTxnTm;
    private String startTxnDt;
    private String endTxnDt;
    private String searchName;
    private String unLockType;
    /**
     * Defaults to 1, so a request built without setStartNum asks for the first position.
     */
    private int startNum = 1;
    /**
     * Kept as a string, unlike startNum, so any value passed to setPageSize is sent exactly as
     * given.
     */
    private String pageSize = "15";
    /**
     * Null until setCardIdList is called. The getter returns the stored list itself.
     */
    private ArrayList<String> cardIdList;

    public String getStartTxnTm() {
        return startTxnTm;
    }

    public void setStartTxnTm(String startTxnTm) {
        this.startTxnTm = startTxnTm;
    }

    public String getEndTxnTm() {
        return endTxnTm;
    }

    public void setEndTxnTm(String endTxnTm) {
        this.endTxnTm = endTxnTm;
    }

    public String getStartTxnDt() {
        return startTxnDt;
    }

    public void setStartTxnDt(String startTxnDt) {
        this.startTxnDt = startTxnDt;
    }

    public String getEndTxnDt() {
        return endTxnDt;
    }

    public void setEndTxnDt(String endTxnDt) {
        this.endTxnDt = endTxnDt;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getUnLockType() {
        return unLockType;
    }

    public void setUnLockType(String unLockType) {
        this.unLockType = unLockType;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<String> getCardIdList() {
        return cardIdList;
    }

    public void setCardIdList(ArrayList<String> cardIdList) {
        this.cardIdList = cardIdList;
    }

    @Override
    public String toString() {
        // cardIdList is left out of this text, so logged requests do not show which cards were
        // queried.
        return "OpenHistoryRequest{" +
                "startTxnTm='" + startTxnTm + '\'' +
                ", endTxnTm='" + endTxnTm + '\'' +
                ", startTxnDt='" + startTxnDt + '\'' +
                ", endTxnDt='" + endTxnDt + '\'' +
                ", searchName='" + searchName + '\'' +
                ", unLockType='" + unLockType + '\'' +
                ", startNum=" + startNum +
                ", pageSize='" + pageSize + '\'' +
                '}';
    }
}
