// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): current time as text and differences between two times.
package com.braberel.uamautil.timetype;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getSystemTime() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * end minus start, both "yyyy-MM-dd HH:mm:ss", counted in whole units of unit: "DAY", "HOUR",
     * "MINUTE" or "SECOND" (anything else counts milliseconds). A time that cannot be read gives
     * Long.MAX_VALUE, as if it lay infinitely far back.
     */
    public static long getTimeDifference(String unit, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        long millis;
        try {
            millis = format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
        if ("DAY".equalsIgnoreCase(unit)) {
            return millis / (24L * 60 * 60 * 1000);
        } else if ("HOUR".equalsIgnoreCase(unit)) {
            return millis / (60L * 60 * 1000);
        } else if ("MINUTE".equalsIgnoreCase(unit)) {
            return millis / (60L * 1000);
        } else if ("SECOND".equalsIgnoreCase(unit)) {
            return millis / 1000L;
        }
        return millis;
    }
}
