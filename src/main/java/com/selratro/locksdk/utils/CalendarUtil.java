/*
 * Static helpers over java.util.Calendar that read the current year, month or formatted time,
 * count the days in a month and compare dates. Every method that needs the clock first assigns a
 * fresh Calendar.getInstance() to the shared static field and works from it; months are taken and
 * returned 1-based and shifted to Calendar's 0-based value inside.
 */
package com.selratro.locksdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历工具
 */
public class CalendarUtil {

    /**
     * Throws so that even reflective construction fails; the class is used only through its static
     * methods.
     */
    private CalendarUtil() {
        throw new RuntimeException("this class is not instance");
    }

    private static Calendar calendar;
    private static SimpleDateFormat sdf;

    /**
     * 获取年
     * 
     * @return
     */
    public static int getCurrentYear() {
        calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取月
     * 
     * @return
     */
    public static int getCurrentMonth() {
        calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }
    
    /**
     * Returns null instead of throwing when format is null or not a valid SimpleDateFormat
     * pattern, such as one containing an unknown pattern letter.
     */
    public static String getCurrentTime(String format) {
    	try {
    		calendar = Calendar.getInstance();
    		sdf = new SimpleDateFormat(format);
    		return sdf.format(calendar.getTime());
    	} catch (Exception e){
    		return null;
    	}
    }
    /**
     * 获取月有多少天
     * 
     * @return
     */
    public static int getDaysInMonth(int year, int month) {
        calendar = Calendar.getInstance();
        Calendar ca = (Calendar) calendar.clone();
        // Day is set to 1 before the month so that a current date such as the 31st cannot roll a
        // shorter target month over; e.g. getDaysInMonth(2024, 2) sets month index 1 and yields
        // 29.
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.set(Calendar.YEAR, year);
        ca.set(Calendar.MONTH,month - 1);
        return ca.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是否在当前时间之后
     * 
     * @param year
     * @param month
     * @param day
     * @return 
     */
    public static boolean afterCurrentTime(int year, int month, int day, int h, int m, int s) {
        calendar = Calendar.getInstance();
        Calendar ca = (Calendar) calendar.clone();
        // Milliseconds keep the value copied from now, so a target matching the current second
        // compares equal and the method returns false.
        ca.set(year, month - 1, day, h, m, s);
        return ca.after(calendar);
    }

    /**
     * 判断是否在某个时间点中
     * 
     * @param currentDate 当前时间
     * @param pre 当前时间前的某个时间点
     * @param bac 当前时间后的某个时间点
     * @return
     */
    public static boolean isCurrentBetween(Date currentDate, Date pre, Date bac) {
        // Both bounds are inclusive, so a currentDate equal to pre or bac counts as inside; a null
        // bound gives false, while currentDate itself must be non-null.
        if (pre == null || bac == null) {
            return false;
        }
        if (currentDate.equals(pre)) {
            return true;
        }
        if (currentDate.equals(bac)) {
            return true;
        }
        if (currentDate.after(pre) && currentDate.before(bac)) {
            return true;
        }
        return false;
    }
}
