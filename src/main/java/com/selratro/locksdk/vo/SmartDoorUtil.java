/*
 * Checks whether a given Date falls inside a window; one overload parses the bounds as date text,
 * while the others decode them from hex into four-byte little-endian second counts via bytesToInt,
 * compare at second or minute resolution, and treat start 0 with end 0xFFFFFFFF as no limit.
 */
package com.selratro.locksdk.vo;

import com.selratro.ccks.utils.Hex;
import com.selratro.locksdk.utils.CalendarUtil;
import com.selratro.locksdk.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmartDoorUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDDHHMM = "yyyyMMddHHmm";
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

    /**
     * Parses start and end with the given pattern, then compares spcefDate against them via
     * CalendarUtil. A local formatter is created on every call, so concurrent callers do not
     * share it.
     */
    public static boolean isCurrentBetween(Date spcefDate, String start, String end, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date startDate = sdf.parse(start);
        Date endDate = sdf.parse(end);

        return CalendarUtil.isCurrentBetween(spcefDate, startDate, endDate);
    }

    public static boolean isCurrentBetween(Date spcefDate, String start, String end) throws ParseException {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        byte[] startBytes = Hex.decodeHex(start);
        // bytesToInt reads the first four decoded bytes, so start needs at least eight hex digits;
        // for example "10000000" gives 16.
        int s = bytesToInt(startBytes, 0);

        byte[] endBytes = Hex.decodeHex(end);
        int e = bytesToInt(endBytes, 0);

        // 不限制
        if (s == 0 && e == (0xFFFFFFFF)) {
            // Reached when start is zero and end decodes to four 0xFF bytes, which bytesToInt
            // returns as -1, equal to the 0xFFFFFFFF int literal.
            return true;
        }

        long specfSec = spcefDate.getTime() / 1000;

        L.i("isCurrentBetween : " + s + " --- " + e + " --- " + specfSec);

        // Both bounds are inclusive; the bounds are signed ints, so a most significant byte of
        // 0x80 or more makes them negative.
        return specfSec >= s && specfSec <= e;
    }

    /**
     * 分钟
     *
     * @param spcefDate
     * @param start
     * @param end
     * @return
     * @throws ParseException
     */
    public static boolean isCurrentBetweenMinute(Date spcefDate, String start, String end) throws ParseException {
        sdf = new SimpleDateFormat("yyyyMMddHHmm");
        byte[] startBytes = Hex.decodeHex(start);
        int s = bytesToInt(startBytes, 0);
        // The division runs before the no-limit test, so any start under 60 seconds passes that
        // test, for example 59 / 60 = 0.
        s = s / 60; // 转换为分钟

        byte[] endBytes = Hex.decodeHex(end);
        int e = bytesToInt(endBytes, 0);
        // 不限制
        if (s == 0 && e == (0xFFFFFFFF)) {
            return true;
        }
        e = e / 60; // 转换为分钟


        // Truncated minutes since the epoch; for example 120,500 ms gives 120 s and then 2
        // minutes.
        long specfSec = spcefDate.getTime() / 1000 / 60;

        L.i("isCurrentBetween : " + s + " --- " + e + " --- " + specfSec);

        return specfSec >= s && specfSec <= e;
    }

    /**
     * 获取int类型的time
     *
     * @param src
     * @param offset
     * @return
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        // The byte at offset is least significant, and & 0xFF stops sign extension; for example
        // bytes 78 56 34 12 give 0x12345678.
        value = (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
        return value;
    }
}
