/*
 * Holds one selectable day for the meeting calendar. setDate derives the weekday, the zero-based
 * month and a yyyy-MM-dd string from a Date, while the reservation, availability and selection
 * flags are set separately. The Calendar and the formatter belong to each instance and are reused
 * on every setDate call.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MeetDateBean implements Serializable {

    private String dateStr;
    private String formatDate;// 格式 yyyy-MM-dd
    private boolean canReserve;
    private boolean havePlace;
    private boolean isCheckDate;
    private int dayOfWeek;
    private int month;
    private Calendar cal = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Date date;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Order matters here: the Calendar must get the date before DAY_OF_WEEK and MONTH are read.
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4. MONTH is
     * zero-based, so a December date stores 11.
     */
    public void setDate(Date date) {
        this.date = date;
        cal.setTime(date);
        int tempDay = cal.get(Calendar.DAY_OF_WEEK);
        tempDay = tempDay < 1 ? 1 : tempDay;
        this.dayOfWeek = tempDay;
        this.month = cal.get(Calendar.MONTH);
        if (date != null) {
            formatDate = sdf.format(date);
        }
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getFormatDate() {
        // Returns "0" whenever no formatted date is held, so callers never receive null.
        return formatDate == null ? "0" : formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public boolean isCanReserve() {
        return canReserve;
    }

    public void setCanReserve(boolean canReserve) {
        this.canReserve = canReserve;
    }

    public boolean isHavePlace() {
        return havePlace;
    }

    public void setHavePlace(boolean havePlace) {
        this.havePlace = havePlace;
    }

    public boolean isCheckDate() {
        return isCheckDate;
    }

    public void setCheckDate(boolean checkDate) {
        isCheckDate = checkDate;
    }

}
