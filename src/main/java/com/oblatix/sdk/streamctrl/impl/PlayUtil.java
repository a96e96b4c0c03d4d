package com.oblatix.sdk.streamctrl.impl;

import com.videogo.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PlayUtil {

    private static final String TAG = PlayUtil.class.getSimpleName();

    /**
     * Convert calendar to oblatix time string.
     */
    public static String changeCalendarToOblatixTime(Calendar calendar) {
        // Uses the US locale with a pattern that has no zone marker, so the trailing "Z" is
        // appended as text and the time stays in the calendar's own zone. Example: 2020-03-05
        // 14:07:09 becomes "20200305T140709Z".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.US);
        String oblatixTime = format.format(calendar.getTime()).replace(" ", "T");
        oblatixTime += "Z";
        LogUtil.d(TAG, "changeCalendarToOblatixTime: ");
        LogUtil.d(TAG, "calendar: " + calendar.toString());
        LogUtil.d(TAG, "oblatixTime: " + oblatixTime);
        return oblatixTime;
    }
}
