/*
 * One calendar day entry with an id, an int hasPlace flag and a placeOpenDate string.
 * MeetCalendarResp.parse groups these days by the first seven characters of placeOpenDate.
 */
package com.belvabex.meet.bean;

public class MeetCalendarDay {
    private String dateId;
    private int hasPlace;
    private String placeOpenDate;

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public int getHasPlace() {
        return hasPlace;
    }

    public void setHasPlace(int hasPlace) {
        this.hasPlace = hasPlace;
    }

    public String getPlaceOpenDate() {
        return placeOpenDate;
    }

    public void setPlaceOpenDate(String placeOpenDate) {
        this.placeOpenDate = placeOpenDate;
    }
}
