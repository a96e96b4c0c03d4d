/*
 * Holds the EventBus payloads for meeting filter conditions: one chosen date, or a count or place
 * list of MeetTypeBean. The fields are package-private, so only code in this package reads them.
 */
package com.belvabex.meet;

import com.belvabex.meet.bean.MeetTypeBean;

import java.util.List;

public class MeetConditionEvent {

    public static class DateCondition {
        String date;

        public DateCondition(String date) {
            this.date = date;
        }
    }

    public static class CountCondition {
        /**
         * When posted by MeetConditionCountActivity, this list has exactly one item with
         * chooseType set.
         */
        List<MeetTypeBean> dataList;

        public CountCondition(List<MeetTypeBean> dataList) {
            this.dataList = dataList;
        }
    }

    public static class PlaceCondition {
        List<MeetTypeBean> dataList;

        public PlaceCondition(List<MeetTypeBean> dataList) {
            this.dataList = dataList;
        }
    }
}
