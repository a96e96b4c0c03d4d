package com.selratro.virtualcard.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time in China (GMT+8), the zone the card server keeps its trade times in.
 */
public class TimeUtils {

    /** Now as yyyyMMddHHmmss in China time. */
    public static String getChinaTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date());
    }
}
