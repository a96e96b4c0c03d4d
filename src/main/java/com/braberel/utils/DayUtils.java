/*
 * Date helpers for pickers and time strings, built on a "now" taken once: the year, month, day,
 * hour and minute fields are read from one Calendar when the class loads and never advance
 * afterwards. Month lengths come from two lists of month numbers held as strings; every other
 * string is treated as February and checked against the Gregorian leap-year rule. getMaxMonth and
 * getMaxDay cap a picker at today, the neighbour methods give the date three days ahead, and the
 * formatting methods zero-pad fields into yyyy-MM-dd and yyyy-MM-dd HH:mm strings.
 */
package com.braberel.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayUtils {

    /**
     * Month numbers without leading zeros; getDay and the neighbour methods match months against
     * these exact strings.
     */
    public static String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };// 大月
    public static String[] months_little = { "4", "6", "9", "11" };// 小月
    /**
     * Fixed-size list views over the arrays above. The month field below is 1-based because
     * Calendar.MONTH counts from 0.
     */
    public static final List<String> list_big = Arrays.asList(months_big);
    public static final List<String> list_little = Arrays.asList(months_little);
    // 当前日历实例
    public static Calendar calendar = Calendar.getInstance();
    // 当前年
    public static final int year = calendar.get(Calendar.YEAR);
    // 当前月
    public static final int month = calendar.get(Calendar.MONTH) + 1;
    // 当前日
    public static final int day = calendar.get(Calendar.DAY_OF_MONTH);
    // 当前时
    public static final int hour = calendar.get(Calendar.HOUR_OF_DAY);
    // 当前分钟
    public static final int minute = calendar.get(Calendar.MINUTE);

    /**
     * 出生年月日期
     */
    public static int setYear = 2006;
    public static int setMonth = 1;
    public static int setDay = 1;

    // 当前时
    public static final int seHhour = calendar.get(Calendar.HOUR_OF_DAY);
    // 当前分钟
    public static final int seMminute = calendar.get(Calendar.MINUTE);


    /**
     * 所选年份可选的最大月份：早于今年为12，否则为当前月
     *
     * @param year
     * @return
     */
    public static int getMaxMonth(int year) {
        int mon = 1;

        // Any earlier year allows all 12 months; the current year and any later year stop at the
        // current month. Example: if the class loaded in June, getMaxMonth for an earlier year
        // gives 12 and for the current year gives 6.
        if (year < DayUtils.year) {
            mon = 12;
        } else {
            mon = DayUtils.month;
        }

        return mon;
    }

    /**
     * 所选年月可选的最大天数：当前年月为今天，否则为该月天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMaxDay(int year, int month) {
        int maxDay;
        // Example: if the class loaded on the 15th, the current year and month give 15; any other
        // month gives its full length from getDay.
        if (year == DayUtils.year && month == DayUtils.month) {
            maxDay = DayUtils.day;
        } else {
            maxDay = getDay(year, String.valueOf(month));
        }
        return maxDay;
    }

    /**
     * @param year
     * @param month
     * @return
     * @Title: getDay
     * @Description: 根据年月获得当前月的天数
     */
    public static int getDay(int year, String month) {
        int day = 30;
        boolean leapYear = false;
        // Any string in neither list gets February's length: 29 in leap years, 28 otherwise.
        if (list_big.contains(month)) {
            day = 31;
        } else if (list_little.contains(month)) {
            day = 30;
        } else {
            leapYear = yearStyle(year);
            day = leapYear ? 29 : 28;

        }
        return day;
    }


    /**
     * Gives the same result as getDay, through the same branches.
     */
    public static int getTheMonthDay(int year, String month) {
        int day = 30;
        boolean leapYear = false;
        if (list_big.contains(month)) {
            day = 31;
        } else if (list_little.contains(month)) {
            day = 30;
        } else {
            leapYear = yearStyle(year);
            day = leapYear ? 29 : 28;
        }

        return day;
    }

    /**
     * @return
     * @Title: getNeighbourMonth
     * @Description: （得到周边月份）
     */
    public static int getNeighbourMonth() {
        int currentMonth = month;
        if (list_big.contains(String.valueOf(month))) {
            // Moves to the next month when fewer than three days remain, matching the date from
            // getNeighbourDay. Example: on 30 January, 31-30=1 is under 3, which gives 2; on 30
            // December it wraps to 1.
            if (31 - day < 3) {
                if (month == 12) {
                    currentMonth = 1;// 开始月份如果当前12月设置初试1月
                } else {
                    currentMonth = month + 1;// 开始月份如果不是12月设置当前月的下一个月
                }
            } else {
                currentMonth = month;// 开始月份
            }
        } else if (list_little.contains(String.valueOf(month))) {
            if (30 - day < 3) {
                currentMonth = month + 1; // 开始月份
            } else {
                currentMonth = month; // 开始月份
            }
        } else if (yearStyle()) {
            if (29 - day < 3) {
                currentMonth = month + 1; // 开始月份
            }
        } else {
            if (28 - day < 3) {
                currentMonth = month + 1; // 开始月份
            }
        }
        return currentMonth;
    }

    /**
     * @return
     * @Title: getNeighbourDay
     * @Description: （得到周边天）
     */
    public static int getNeighbourDay() {
        int currentDay = day;
        // 1,3, 5, 7, 8, 10, 12
        if (list_big.contains(String.valueOf(month))) {
            if (31 - day < 3) {
                // Wraps into the next month. Example: on 30 January, 3-(31-30) gives 2; on 10
                // January, day + 3 gives 13.
                currentDay = 3 - (31 - day);
            } else {
                currentDay = day + 3;
            }
        } else if (list_little.contains(String.valueOf(month))) {
            if (30 - day < 3) {
                currentDay = 3 - (30 - day);
            } else {
                currentDay = day + 3;
            }
        } else if (yearStyle()) {
            if (29 - day < 3) {
                currentDay = 3 - (29 - day);
            } else {
                currentDay = day + 3;
            }
        } else {
            if (28 - day < 3) {
                currentDay = 3 - (28 - day);
            } else {
                currentDay = day + 3;
            }
        }

        return currentDay;
    }

    /**
     * @param month
     * @param day
     * @param Hours
     * @return
     * @Title: getNeighbourEntime
     * @Description: （拿到暂不获取时间和完成时间）
     */
    public static String getNeighbourEntime(int month, int day, int Hours) {
        DecimalFormat decimal = new DecimalFormat("00");
        String neighbourEntime;

        // The year is always the one captured at class load, not a parameter; only month, day and
        // hour come from the arguments, and minutes are fixed at 00.
        neighbourEntime = year + "-" + decimal.format(month) + "-"
                + decimal.format(day) + " " + decimal.format(Hours) + ":00"; // 格式化
        // When Utils.timeCurrentCompare returns false for this string, the same month, day and
        // hour are used in the following year.
        boolean timeCurrentCompare = Utils.timeCurrentCompare(neighbourEntime);

        if (!timeCurrentCompare) {

            // year + 1 is evaluated as integer addition before the first string concatenation, so
            // the string starts with the next year's number.
            neighbourEntime = year + 1 + "-" + decimal.format(month) + "-"
                    + decimal.format(day) + " " + decimal.format(Hours) + ":00"; // 格式化

        }
        // "yyyy-MM-dd HH:mm"
        return neighbourEntime;
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     *
     * @param year
     * @param month
     * @param day
     * @param Hours
     * @param Minute
     * @return
     */
    public static String getTime(int year, int month, int day, int Hours, int Minute) {
        // DecimalFormat "00" pads each value to at least two digits, so month 3, day 3, hour 12
        // and minute 0 become 03, 03, 12 and 00.
        DecimalFormat decimal = new DecimalFormat("00");
        String neighbourEntime = year + "-" + decimal.format(month) + "-"
                + decimal.format(day) + " " + decimal.format(Hours) + ":"
                + decimal.format(Minute); // 2015-03-03 12:00
        return neighbourEntime;
    }

    /**
     * @param year
     * @param month
     * @param day
     * @return
     * @Title: getBirthdayEntime
     * @Description: 格式化为 yyyy-MM-dd
     */
    public static String getBirthdayEntime(int year, int month, int day) {
        DecimalFormat decimal = new DecimalFormat("00");
        String birthEntime;

        birthEntime = year + "-" + decimal.format(month) + "-"
                + decimal.format(day);
        return birthEntime;
    }

    /**
     * @return
     * @Title: getNeighbourHour
     */
    public static int getNeighbourHour() {
        return hour;
    }

    public static int getNeighbourYear() {
        return year;

    }

    /**
     * @return
     * @Title: yearStyle
     * @Description: 当前年份是闰年则返回true。
     */
    public static boolean yearStyle() {

        // Divisible by 4 but not by 100, or divisible by 400. && binds tighter than ||, so 1900 is
        // not a leap year and 2000 is.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * @param year
     * @return
     * @Title: yearStyle
     * @Description: 返回true则是闰年。
     */
    public static boolean yearStyle(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 字符串转换成日历
     */
    public static Calendar stringToCalendar(String strTime) {
        Calendar calendar = Calendar.getInstance();
        // A parse failure is only printed, and the returned Calendar keeps the current time.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            Date date = dateFormat.parse(strTime);

            calendar.setTime(date);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return calendar;

    }


    public static String getcurrentYear() {

        // Reads the clock at call time, unlike the year field fixed at class load.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 返回1时说明外部值大；
     * 返回2时说明内部值大；
     * 返回0时说明两个时间相等。
     */
    public static int compareCalendar(Calendar dar1, Calendar dar2) {

        // Compares the year, then the month, then the day, and ignores hours and smaller fields,
        // so two times on the same day give 0. A result of 1 means dar1 is later.
        if (dar1.get(Calendar.YEAR) > dar2.get(Calendar.YEAR))

            return 1;

        else if (dar1.get(Calendar.YEAR) < dar2.get(Calendar.YEAR))

            return 2;

        if (dar1.get(Calendar.MONTH) > dar2.get(Calendar.MONTH))

            return 1;

        else if (dar1.get(Calendar.MONTH) < dar2.get(Calendar.MONTH))

            return 2;

        if (dar1.get(Calendar.DAY_OF_MONTH) > dar2.get(Calendar.DAY_OF_MONTH))

            return 1;

        else if (dar1.get(Calendar.DAY_OF_MONTH) < dar2.get(Calendar.DAY_OF_MONTH)) {

            return 2;

        }

        return 0;

    }

    public static int getCurrentMonthDay(String calendar) {
        Calendar CurrentMonthCalendar = stringToCalendar(calendar);
        CurrentMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);//从第一天开始
        // roll changes only the day field and wraps within the month, so -1 from day 1 lands on
        // the last day; a February in a leap year gives 29. An unparsable string gives the length
        // of the current month.
        CurrentMonthCalendar.roll(Calendar.DAY_OF_MONTH, -1);//向前循环滚动1天，变成当月最后1天
        return CurrentMonthCalendar.get(Calendar.DAY_OF_MONTH);
    }

    //截取字符串，为空或出错时返回空串
    public static String getWantString(String calender, int from, int to) {

        String substring = "";
        if (TextUtils.isEmpty(calender)) return substring;
        try {
            // Indices that are out of range or reversed throw inside substring, and the method
            // returns an empty string; null or empty input returns "" without calling substring.
            substring = calender.substring(from, to);
        } catch (Exception e) {
            substring = "";
            e.printStackTrace();
        }

        return substring;

    }

}
