package com.selratro.virtualcard.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of the saved log lines.
 */
public class DateUtils {

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateEN() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
