/*
 * Maps the server's session schedule for one place and date into a MeetSessionBean. It derives the
 * day label, a canGoLeft flag and the neighbouring left and right dates from dateStr, and copies
 * the place fields across.
 */
package com.belvabex.meet.bean;

import com.braberel.domain.Mapper;
import com.braberel.utils.Utils;

import java.util.List;

/**
 * 仅做转换使用
 */
public class MeetSessionResp implements Mapper<MeetSessionBean> {
    private String dateStr;
    private List<MeetSessionItemBean> data;

    private String placeName;
    private String placeId;
    private List<String> otherServiceIds;

    public List<String> getOtherServiceIds() {
        return otherServiceIds;
    }

    public void setOtherServiceIds(List<String> otherServiceIds) {
        this.otherServiceIds = otherServiceIds;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * The schedule list is stored in the field named data, and these accessors are its only public
     * path.
     */
    public List<MeetSessionItemBean> getScheduleList() {
        return data;
    }

    public void setScheduleList(List<MeetSessionItemBean> scheduleList) {
        this.data = scheduleList;
    }

    @Override
    public MeetSessionBean transform() {
        MeetSessionBean meetSessionBean = new MeetSessionBean();
        // The day label is Utils.getMonthStr and Utils.getWeekByStr of dateStr, joined by one
        // space.
        meetSessionBean.setShowDayStr(String.format("%s %s", Utils.getMonthStr(dateStr), Utils.getWeekByStr(dateStr)));
        // canGoLeft comes from Utils.timeCurrentCompare on dateStr with " 00:00" appended, that
        // is, the start of that day.
        meetSessionBean.setCanGoLeft(Utils.timeCurrentCompare(String.format("%s 00:00", dateStr)));

        // Utils.reDoDate with false yields the left date and with true the right date, both from
        // dateStr.
        meetSessionBean.setLeftDate(Utils.reDoDate(dateStr, false));
        meetSessionBean.setRightDate(Utils.reDoDate(dateStr, true));

        meetSessionBean.setPlaceId(placeId);
        meetSessionBean.setPlaceName(placeName);
        meetSessionBean.setOtherServiceIds(otherServiceIds);
        meetSessionBean.setPlaceDate(dateStr);

        String startDay = "2016-01-01";
        Utils.reDoDate(startDay,false);

        // The schedule list is set only when it is non-null and non-empty; otherwise the bean
        // keeps the default its constructor gives.
        if (data != null && data.size() != 0) {
            meetSessionBean.setMeetSessionTimeList(data);
        }
        return meetSessionBean;
    }
}
