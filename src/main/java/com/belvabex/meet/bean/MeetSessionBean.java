/*
 * Carries one room's sessions for a single day together with the paging state of the session
 * screen. It has no logic; every field is a plain property, and the booleans default to false. The
 * session items are Serializable too, so the whole day can travel in an Intent or Bundle.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sessions of one room on one day, as MeetSessionResp.transform builds it, with the days before
 * and after for paging (canGoLeft is false for past days).
 */
public class MeetSessionBean implements Serializable {
    /**
     * Display text for the day; it is stored as given, with no formatting here.
     */
    private String showDayStr;
    /**
     * Defaults to false, so the backward-paging state is off until a builder sets it.
     */
    private boolean canGoLeft;
    /**
     * leftDate and rightDate are date strings for the neighbouring days, used as given.
     */
    private String leftDate;
    private String rightDate;
    private String placeId;
    private String placeName;
    /**
     * Starts as null rather than empty when nothing has been set.
     */
    private List<String> otherServiceIds;
    private String placeDate;
    /**
     * The day's sessions; null until set, so check before iterating.
     */
    private List<MeetSessionItemBean> meetSessionTimeList;

    public String getShowDayStr() {
        return showDayStr;
    }

    public void setShowDayStr(String showDayStr) {
        this.showDayStr = showDayStr;
    }

    public boolean isCanGoLeft() {
        return canGoLeft;
    }

    public void setCanGoLeft(boolean canGoLeft) {
        this.canGoLeft = canGoLeft;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public void setLeftDate(String leftDate) {
        this.leftDate = leftDate;
    }

    public String getRightDate() {
        return rightDate;
    }

    public void setRightDate(String rightDate) {
        this.rightDate = rightDate;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public List<String> getOtherServiceIds() {
        return otherServiceIds;
    }

    public void setOtherServiceIds(List<String> otherServiceIds) {
        this.otherServiceIds = otherServiceIds;
    }

    public String getPlaceDate() {
        return placeDate;
    }

    public void setPlaceDate(String placeDate) {
        this.placeDate = placeDate;
    }

    public List<MeetSessionItemBean> getMeetSessionTimeList() {
        return meetSessionTimeList;
    }

    public void setMeetSessionTimeList(List<MeetSessionItemBean> meetSessionTimeList) {
        this.meetSessionTimeList = meetSessionTimeList;
    }

}
