/*
 * Date helpers for pickers. The year, month, day, hour and minute fields are read once when the
 * class loads and do not change afterwards. Month lengths come from lookup lists of month numbers.
 * The "neighbour" methods work out the date three days after that snapshot. The remaining methods
 * parse, compare and format dates and build lists of hours and minutes.
 */
package com.belvabex.common.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayUtils {
    /**
     * Month numbers are stored as strings without leading zeros, so lookups must use
     * String.valueOf(int); "01" would not match.
     */
    public static String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };// 声明大月月份数组
    public static String[] months_little = { "4", "6", "9", "11" };// 声明小月月份数组

    /**
     * Arrays.asList gives a view backed by the array, so changing an element of months_big also
     * changes list_big.
     */
    public final static List<String> list_big = Arrays.asList(months_big);// 将大小月的月份转换为list,方便作比较
    public final static List<String> list_little = Arrays.asList(months_little);

    public static Calendar calendar = Calendar.getInstance();
    public final static int year = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12.
     */
    public final static int month = calendar.get(Calendar.MONTH) + 1;
    public final static int day = calendar.get(Calendar.DAY_OF_MONTH);
    public final static int hour = calendar.get(Calendar.HOUR_OF_DAY);
    public final static int minute = calendar.get(Calendar.MINUTE);

    public static int setYear = 2006;
    public static int setMonth = 1;
    public static int setDay = 1;
    public final static int seHhour = calendar.get(Calendar.HOUR_OF_DAY);
    public final static int seMminute = calendar.get(Calendar.MINUTE);

    /**
     * 设置 maxMonth
     *
     * @param selectYear
     * @return
     */
    public static int getMaxMonth(int selectYear) {
        // A year before the current one allows all 12 months; the current year or any later year
        // is capped at the current month.
        if (selectYear < year) {
            return 12;
        } else {
            return month;
        }
    }

    /**
     * 设置 maxday
     *
     * @param selectYear
     * @param selectMonth
     * @return
     */
    public static int getMaxDay(int selectYear, int selectMonth) {

        // In the current month the limit is today's day; any other month gets its full length.
        if (selectYear == year && selectMonth == month) {
            return day;
        } else {
            return getDay(selectYear, String.valueOf(selectMonth));
        }

    }

    /**
     * 设置 day
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDay(int year, String month) {
        // Any month string in neither list, including "2" but also "02" or "13", is treated as
        // February. February has 29 days in a year divisible by 400 and 28 in a year divisible by
        // 100 but not by 400.
        if (list_big.contains(month)) {
            return 31;
        } else if (list_little.contains(month)) {
            return 30;
        } else {
            // 闰年
            if (yearStyle(year)) {
                return 29;
            } else {
                return 28;
            }

        }
    }

    /**
     * 设置当月月末和具体哪一天
     *
     * @param year
     * @param month
     * @return
     */
    public static int getTheMonthDay(int year, String month) {
        // Same logic as getDay.
        if (list_big.contains(month)) {
            return 31;
        } else if (list_little.contains(month)) {
            return 30;
        } else {
            // 闰年
            if (yearStyle(year)) {
                return 29;
            } else {
                return 28;
            }

        }
    }

    /**
     * 设置 月
     *
     * @return
     */
    public static int getNeighbourMonth() {

        // Returns the month three days ahead. A 31-day month rolls over from day 29, a 30-day
        // month from day 28, and February from day 27 in a leap year or day 26 otherwise. For
        // example, day 30 of month 1 gives 2. Only December wraps to 1.
        if (list_big.contains(String.valueOf(month))) {
            if (31 - day < 3) {// 大月 如果到大月还有3天或则在三天以内
                if (month == 12) {// 设置年，待修改
                    return 1;
                } else {
                    return month + 1;
                }
            } else {
                return month;
            }
        } else if (list_little.contains(String.valueOf(month))) {// 当月是小月
            if (30 - day < 3) {// 小月 如果到小月月末还有3天或则在三天以内
                return month + 1;
            } else {
                return month;
            }
        } else if (yearStyle() && 29 - day < 3) {// 当月年份是闰年
            return month + 1;
        } else if (!yearStyle() && 28 - day < 3) {
            return month + 1;
        }
        return month;
    }

    /**
     * 设置 day
     *
     * @return
     */
    public static int getNeighbourDay() {

        // Pairs with getNeighbourMonth. Near the end of the month it returns 3 minus the days
        // left; otherwise it returns day + 3. For example, day 30 of a 31-day month gives 3 - 1 =
        // 2, and day 10 gives 13.
        if (list_big.contains(String.valueOf(month))) {
            if (31 - day < 3) {// 大月 如果到大月还有3天或则在三天以内
                return 3 - (31 - day);
            } else {
                return day + 3;
            }
        } else if (list_little.contains(String.valueOf(month))) {
            if (30 - day < 3) {// 小月 如果到小月月末还有3天或则在三天以内
                return 3 - (30 - day);
            } else {
                return day + 3;
            }
        } else if (yearStyle() && 29 - day < 3) {
            return 3 - (29 - day);
        }
        // Reached for February of a non-leap year, or for February of a leap year that is not near
        // its end.
        if (!yearStyle()) {
            if (28 - day < 3) {
                return 3 - (28 - day);

            }
        }

        return day + 3;
    }

    /**
     * 设置默认选择的时间
     *
     * @param month
     * @param day
     * @return
     */
    public static String getNeighbourEntime(int month, int day, int hours) {
        // The "00" pattern pads to two digits. For month 3, day 5 and hours 9 the result is
        // "Y-03-05 09:00", where Y is the snapshot year. If that time is already past, the next
        // year is used instead.
        String parten = "00";
        java.text.DecimalFormat decimal = new java.text.DecimalFormat(parten);
        String chooseTime = year + "-" + decimal.format(month) + "-" + decimal.format(day) + " " + decimal.format(hours) + ":00";
        if (!timeCurrentCompare(chooseTime)) {
            chooseTime = (year + 1) + "-" + decimal.format(month) + "-" + decimal.format(day) + " " + decimal.format(hours) + ":00";
        }
        return chooseTime;

    }

    /**
     * 设置默认选择的时间
     *
     * @param month
     * @param day
     * @return
     */
    public static String getTime(int year, int month, int day, int hours, int minute) {
        // Pads each part to two digits without checking the values, so a minute of 75 gives "75".
        String part = "00";
        java.text.DecimalFormat decimal = new java.text.DecimalFormat(part);
        String chooseTime = year + "-" + decimal.format(month) + "-" + decimal.format(day) + " " + decimal.format(hours) + ":" + decimal.format(minute);
        return chooseTime;
    }

    /**
     * @return 生日选择的时间
     */
    public static String getBirthdayEntime(int year, int month, int day) {
        // Date only, in the same padded yyyy-MM-dd form.
        String parten = "00";
        java.text.DecimalFormat decimal = new java.text.DecimalFormat(parten);
        return year + "-" + decimal.format(month) + "-" + decimal.format(day);
    }


    /**
     * 设置 hour
     *
     * @return
     */
    public static int getNeighbourHour() {
        // Returns the hour taken when the class loaded, not the current hour.
        return hour;

    }

    /**
     * 设置 year
     *
     * @return
     */
    public static int getNeighbourYear() {
        return year;
    }

    /**
     * 判断是否为闰年
     *
     * @return
     */
    public static boolean yearStyle() {
        // Uses the snapshot year and the Gregorian rule: divisible by 4 and not by 100, or
        // divisible by 400.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * 判断是否为闰年
     *
     * @return
     */
    public static boolean yearStyle(int year) {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * 将字符串转为Calendar
     */
    public static Calendar stringToCalendar(String strTime) {
        // The text must match "yyyy-MM-dd HH:mm". If parsing fails, the trace is printed and the
        // calendar still holds the current time.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = dateFormat.parse(strTime);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 获取当前年份
     */
    public static String getcurrentYear() {
        // Reads the clock on every call, unlike the year field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);

    }


    /**
     * 比较日期 calendar1 大于 calendar2 返回 1 calendar1 小于 calendar2 返回 2 calendar1 等于 calendar2 返回 0
     *
     * @return
     */
    public static int compareCalendar(Calendar calendar1, Calendar calendar2) {
        // Compares only year, month and day, ignoring the time of day. Returns 1 when the first
        // date is later, 2 when it is earlier and 0 when they are equal.
        if (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
            return 1;
        } else if (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
            return 2;
        } else {
            if (calendar1.get(Calendar.MONTH) > calendar2.get(Calendar.MONTH)) {
                return 1;
            } else if (calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) {
                return 2;
            } else {
                if (calendar1.get(Calendar.DATE) > calendar2.get(Calendar.DATE)) {
                    return 1;
                } else if (calendar1.get(Calendar.DATE) < calendar2.get(Calendar.DATE)) {
                    return 2;
                } else {
                    return 0;
                }
            }

        }

    }


    /**
     * 获取某个月的最后一天
     *
     * @param calendar 时间字符串
     * @return
     */
    public static int getCurrentMonthDay(String calendar) {
        // Setting day 1 and then rolling back by one wraps within the same month to its last day,
        // without changing the month. For example, a February date in a non-leap year gives 28.
        Calendar c = stringToCalendar(calendar);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = c.get(Calendar.DATE);

        return maxDate;

    }

    /**
     * 比较时间是否大于当前戳
     *
     * @param date
     * @return
     */
    public static boolean timeCurrentCompare(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // String to Date
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True when the parsed time is now or later; seconds are lost to the minute-level format.
        return cal.getTime().compareTo(new Date()) >= 0;
    }


    /**
     * 获取从当前日期起30天的日期
     *
     * @param curDateLong 当前日期的 timemills 时间戳
     * @return String[] 30天的日期数组
     */
    public static String[] getNextMonthArray(long curDateLong) {
        // Returns 30 consecutive dates starting on the given day; add() carries over into the next
        // month and year. On any exception it returns a single-element array.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String[] nextMonthArray = new String[30];
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(curDateLong);
            nextMonthArray[0] = sdf.format(calendar.getTime());
            for (int i = 1; i < 30; i++) {
                calendar.add(Calendar.DATE, 1);
                nextMonthArray[i] = sdf.format(calendar.getTime());
            }
            return nextMonthArray;
        } catch (Exception ex) {
            return new String[]{""};
        }
    }

    /**
     * 格式化日期
     * @param calendar
     * @return
     */
    public static String getYearMonthDay(Calendar calendar) {
        // Month and day are padded by hand; the year is not padded.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);

        if (month < 10) {
            return year + "-0" + month + "-" + (day_of_month < 10 ? "0" : "") + day_of_month;
        } else {
            return year + "-" + month + "-" + (day_of_month < 10 ? "0" : "") + day_of_month;
        }

    }

    /**
     * 得到0-59分钟数组
     *
     * @return
     */
    public static List<String> getMinuteAllList() {
        // Returns "00" to "59", 60 entries.
        List<String> hourlist = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                hourlist.add("0" + i);
            } else {
                hourlist.add("" + i);
            }
        }
        return hourlist;
    }

    /**
     * 得到从cur到59的分钟数组
     *
     * @return
     */
    public static List<String> getMinuteAllList(int cur) {
        // For example, cur = 45 gives "45" to "59", 15 entries. A cur of 60 or more gives an empty
        // list.
        List<String> hourlist = new ArrayList<>();
        for (int i = cur; i < 60; i++) {
            if (i < 10) {
                hourlist.add("0" + i);
            } else {
                hourlist.add("" + i);
            }
        }
        return hourlist;
    }

    /**
     * 得到0-23小时
     *
     * @return
     */
    public static List<String> getHourAllList() {
        // Returns "00" to "23", 24 entries.
        List<String> hourlist = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourlist.add("0" + i);
            } else {
                hourlist.add("" + i);
            }
        }
        return hourlist;
    }

    /**
     * 得到从cur到23的小时
     */
    public static List<String> getHourAllList(int cur) {
        // For example, cur = 20 gives "20" to "23". A cur of 24 or more gives an empty list.
        List<String> hourlist = new ArrayList<>();
        for (int i = cur; i < 24; i++) {
            if (i < 10) {
                hourlist.add("0" + i);
            } else {
                hourlist.add("" + i);
            }
        }
        return hourlist;
    }
}
