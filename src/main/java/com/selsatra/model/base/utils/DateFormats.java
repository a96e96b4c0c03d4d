/*
 * Date pattern constants and conversions between them; each call makes new SimpleDateFormat
 * instances in the China locale.
 */
package com.selsatra.model.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式与转换。
 */
public class DateFormats {

    public static final String FULL_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String INCOME_TIME_FORMAT = "yyyy-MM-dd";
    /** 流水号用的时间：年月日时分秒连写。 */
    public static final String SIGN_UP_TIME_FORMAT = "yyyyMMddHHmmss";
    /**
     * Same pattern as INCOME_TIME_FORMAT.
     */
    public static final String YMD_FORMAT3 = "yyyy-MM-dd";
    public static final String YMD_FORMAT5 = "yyyy年MM月dd日";

    /**
     * 把 from 格式的时间串转成 to 格式；解析不了时原样返回。
     */
    public static String format(String time, String from, String to) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls over into the next year instead of failing; only text that cannot be parsed
            // reaches the catch.
            Date date = new SimpleDateFormat(from, Locale.CHINA).parse(time);
            // For example, a yyyy-MM-dd value formatted with YMD_FORMAT5 comes out with year,
            // month and day characters between the numbers.
            return new SimpleDateFormat(to, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    public static String getTimeStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
