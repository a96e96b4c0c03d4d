/*
 * Describes one bookable session slot and builds its display texts. Both booleans start false, so
 * a fresh item is neither booked nor chosen. The two format methods replace a null part with an
 * empty string, so they never print the word "null".
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

/**
 * One bookable session of a meeting room on one day (date, begin, end). reserve tells whether it is
 * already booked (by enterpriseName); check is the user's choice on the session screen.
 */
public class MeetSessionItemBean implements Serializable {
    /**
     * id and scheduleId are separate strings; neither is derived from the other here.
     */
    private String id;
    private String scheduleId;
    private String name;
    private String date;
    private String begin;
    private String end;
    /**
     * The price is kept as a string; nothing here does arithmetic on it.
     */
    private String schedulePrice;
    private String enterpriseName;
    /**
     * Defaults to false until a setter marks the session as booked.
     */
    private boolean reserve;
    /**
     * Defaults to false, meaning unselected, until the user changes it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getSchedulePrice() {
        return schedulePrice;
    }

    public void setSchedulePrice(String schedulePrice) {
        this.schedulePrice = schedulePrice;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The session's time span, e.g. "09:00-10:00".
     */
    public String getSessionDurationTime() {
        // Null parts become empty: begin "09:00" with end null gives "09:00-", and both null give
        // "-".
        return String.format("%s-%s", begin == null ? "" : begin, end == null ? "" : end);
    }

    /**
     * Date and span of the session, e.g. "2020-05-01 09:00-10:00".
     */
    public String getStrDateTime() {
        // It reuses getSessionDurationTime, so a null date with begin "09:00" and end null gives "
        // 09:00-", with a leading space.
        return String.format("%s %s", date == null ? "" : date, getSessionDurationTime());
    }

}
