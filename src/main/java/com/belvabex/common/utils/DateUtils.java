package com.belvabex.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Conversions between the server's date texts and milliseconds. */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text; 0 when it is empty or not a
     * date.
     */
    public static long getStringToDate(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** The milliseconds written with pattern, e.g. "yyyy-MM-dd". */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Start of the day after the given date (a renewal starts the day after the old period
     * ends); now when the text is not a date.
     */
    public static long getAddStringToDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** True when the date ("yyyy-MM-dd") is a day after today. */
    public static boolean isBehindToday(String time) {
        Date date = parse(time);
        if (date == null) {
            return false;
        }
        String today = getDateToString(System.currentTimeMillis(), DATE);
        return getDateToString(date.getTime(), DATE).compareTo(today) > 0;
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        for (String pattern : new String[]{DATE_TIME, DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
