package com.belvabex.common.utils;

/** Guards buttons against a second tap that arrives before the first one has taken effect. */
public class Tool {
    private static final long MIN_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    /** True when called again within 800 ms of the previous accepted click. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
