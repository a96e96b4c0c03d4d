/*
 * Pairs a month label with the list of MeetDateBean days shown for that month.
 */
package com.belvabex.meet.bean;

import java.util.ArrayList;
import java.util.List;

public class MeetMonthDate {
    private List<MeetDateBean> meetDateBeenList;
    private String monthOfYear;

    public List<MeetDateBean> getMeetDateBeenList() {
        return meetDateBeenList;
    }

    /**
     * Copies the list into a fresh ArrayList, so later edits to the caller's list don't reach
     * here. A null argument throws from addAll.
     */
    public void setMeetDateBeenList(List<MeetDateBean> meetDateBeenList) {
        this.meetDateBeenList = new ArrayList<>();
        this.meetDateBeenList.addAll(meetDateBeenList);
    }

    public String getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(String monthOfYear) {
        this.monthOfYear = monthOfYear;
    }
}
