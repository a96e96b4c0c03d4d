/*
 * Rate-limits a permission prompt per type, using a timestamp kept in preferences under
 * LX_PERMISSION_READ_TIME followed by the type number. isNeedAskPermission returns false while the
 * day difference reported by TimeUtils is under 30; with no stored stamp the default 1970 string
 * is compared. A false answer also rewrites the stamp to now, while a true answer leaves it for
 * the caller to record through update.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.braberel.uamautil.timetype.TimeUtils;

public class ServerPolicyUtil {
    private final static String LX_PERMISSION_READ_TIME = "LX_PERMISSION_READ_TIME";

    public static void update(Context context, String datetime, int type) {
        PreferenceUtils.setPrefString(context, LX_PERMISSION_READ_TIME + type, datetime);
    }

    public static boolean isNeedAskPermission(Context context, int type) {
        boolean res = true;
        String now = TimeUtils.getSystemTime();
        String day = PreferenceUtils.getPrefString(context, LX_PERMISSION_READ_TIME + type, "1970-01-01 00:00:00");
        long timeDiffer = TimeUtils.getTimeDifference("DAY", day, now);

        // Example: a stamp 10 days old gives 10, so false is returned and the stamp becomes now. A
        // check 25 days later is again under 30, so the window keeps sliding forward.
        if (timeDiffer < 30) {
            res = false;
            update(context, now, type);
        }
        return res;
    }

}
