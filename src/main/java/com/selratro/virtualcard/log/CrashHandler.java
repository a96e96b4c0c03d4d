package com.selratro.virtualcard.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns SDK crashes into text for the error log.
 */
public class CrashHandler {

    /** The stack trace of t with its causes, as printStackTrace prints it; null gives "". */
    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
