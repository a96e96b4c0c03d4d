/*
 * Serializable holder for a service time setting: an open flag plus three string lists, days,
 * timeZero and timeNormal. Only the flag getter does any work; it normalizes the stored text so
 * callers can compare it with SERVICE_TIME_OPEN.
 */
package com.braberel.domain.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class QueryTimeResp implements Serializable{

    public static final String SERVICE_TIME_OPEN = "0";

    String isOpenTime; // 0 为开 1 为关
    List<String> timeZero;
    List<String> days;
    List<String> timeNormal;

    /**
     * Null or empty text yields "1". Otherwise the value is parsed and printed again, so "00"
     * becomes "0" and "007" becomes "7", while text that does not parse, such as " 0" or "abc",
     * falls back to "1".
     */
    public String getIsOpenTime() {
        if (TextUtils.isEmpty(isOpenTime)) {
            return "1";
        }

        try {
            return String.valueOf(Integer.parseInt(isOpenTime));
        } catch (Exception e) {
            return "1";
        }

    }

    public void setIsOpenTime(String isOpenTime) {
        this.isOpenTime = isOpenTime;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public List<String> getTimeZero() {
        return timeZero;
    }

    public void setTimeZero(List<String> timeZero) {
        this.timeZero = timeZero;
    }

    public List<String> getTimeNormal() {
        return timeNormal;
    }

    public void setTimeNormal(List<String> timeNormal) {
        this.timeNormal = timeNormal;
    }
}
