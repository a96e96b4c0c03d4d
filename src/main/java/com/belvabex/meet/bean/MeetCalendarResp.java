package com.belvabex.meet.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 有空档期的月列表
 */
public class MeetCalendarResp {
    private String yMonth;
    private List<MeetCalendarDay> dateList;

    public String getYMonth() {
        return yMonth;
    }

    public void setYMonth(String yMonth) {
        this.yMonth = yMonth;
    }

    public List<MeetCalendarDay> getDateList() {
        return dateList;
    }

    public void setDateList(List<MeetCalendarDay> dateList) {
        this.dateList = dateList;
    }

    /**
     * Groups days by the first seven characters of placeOpenDate, keeping first-seen month order.
     * Null input gives null. A null or short date is skipped in the first pass and matches no
     * month in the second pass.
     */
    public static List<MeetCalendarResp> parse(List<MeetCalendarDay> userDayList) {
        if (userDayList == null) {
            return null;
        }
        List<String> dateList = new ArrayList<>();
        for (MeetCalendarDay day :
                userDayList) {
            try {
                // year-month prefix, e.g. "yyyy-MM"
                String yearMonth = day.getPlaceOpenDate().substring(0, 7);
                if (!dateList.contains(yearMonth)) {
                    dateList.add(yearMonth);
                }
            } catch (Exception e) {
            }
        }
        List<MeetCalendarResp> result = new ArrayList<>(dateList.size());
        int dl_pos = 0;
        for (String ym : dateList) {
            MeetCalendarResp meetCalendarResp = new MeetCalendarResp();
            meetCalendarResp.setYMonth(ym);

            meetCalendarResp.setDateList(new ArrayList<MeetCalendarDay>());
            for (MeetCalendarDay day :
                    userDayList) {
                // dl_pos always equals the index of ym, so this matches days whose date starts
                // with the current month.
                if (day.getPlaceOpenDate() != null && day.getPlaceOpenDate().startsWith(dateList.get(dl_pos))) {
                    meetCalendarResp.getDateList().add(day);
                }
            }
            dl_pos++;

            result.add(meetCalendarResp);
        }
        return result;
    }
}
