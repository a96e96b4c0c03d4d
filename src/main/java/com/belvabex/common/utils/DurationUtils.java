package com.belvabex.common.utils;

/** Measures how long a page was shown: initTime when it appears, getDuration when it goes. */
public class DurationUtils {
    private long startTime = System.currentTimeMillis();

    public void initTime() {
        startTime = System.currentTimeMillis();
    }

    /** Milliseconds since initTime (or since creation). */
    public long getDuration() {
        return System.currentTimeMillis() - startTime;
    }
}
