/*
 * Names the log levels 0 to 5, from ASSERT to VERBOSE. The is*Enabled methods ignore the constant
 * they are called on and compare the given level with a fixed threshold. toLogLevel clamps any int
 * into the range.
 */
package com.selratro.ccks;

public enum CCKSLogLevel {
    ASSERT(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    private int lv;

    private CCKSLogLevel(int lv) {
        this.lv = lv;
    }

    public int getLevel() {
        return lv;
    }

    /**
     * A level is enabled when the threshold's number is at or below the given one; for example,
     * isDebugEnabled(INFO) compares 4 with 3 and returns false.
     */
    private boolean isEnabled(CCKSLogLevel logLevel, CCKSLogLevel threshold) {
        return threshold.getLevel() <= logLevel.getLevel();
    }

    public boolean isVerboseEnabled(CCKSLogLevel logLevel) {
        return isEnabled(logLevel, CCKSLogLevel.VERBOSE);
    }

    public boolean isDebugEnabled(CCKSLogLevel logLevel) {
        return isEnabled(logLevel, CCKSLogLevel.DEBUG);
    }

    public boolean isInfoEnabled(CCKSLogLevel logLevel) {
        return isEnabled(logLevel, CCKSLogLevel.INFO);
    }

    public boolean isWarnEnabled(CCKSLogLevel logLevel) {
        return isEnabled(logLevel, CCKSLogLevel.WARN);
    }

    public boolean isErrorEnabled(CCKSLogLevel logLevel) {
        return isEnabled(logLevel, CCKSLogLevel.ERROR);
    }

    public boolean isAssertEnabled(CCKSLogLevel logLevel) {
        return isEnabled(logLevel, CCKSLogLevel.ASSERT);
    }

    /**
     * Out-of-range input is clamped: -3 gives ASSERT, 9 gives VERBOSE, and 4 falls through to
     * DEBUG.
     */
    public static CCKSLogLevel toLogLevel(int level) {
        if (level <= 0)
            return ASSERT;
        if (level >= 5)
            return VERBOSE;
        if (level == 1)
            return ERROR;
        if (level == 2)
            return WARN;
        if (level == 3)
            return INFO;
        return DEBUG;
    }
}
