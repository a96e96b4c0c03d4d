/*
 * Sends the badge broadcast that names this app's launch activity and a count; removeBadgeCount
 * sends a count of zero.
 */
package com.belvabex.xflc.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread message count on the launcher icon. Launchers that support it listen for the
 * BADGE_COUNT_UPDATE broadcast; others ignore it.
 */
public class BadgeUtil {

    /**
     * The broadcast carries this exact action, and a receiver filters on it.
     */
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtil() {
    }

    /**
     * Returns without sending anything when context is null or the package has no launch activity.
     */
    public static void applyBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        ComponentName launcher = getLauncherComponent(context);
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Negative counts are clamped, e.g. -3 is sent as 0, the same as removing the badge.
        intent.putExtra("badge_count", Math.max(count, 0));
        // The package and class name which icon the count is for.
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }

    public static void removeBadgeCount(Context context) {
        applyBadgeCount(context, 0);
    }

    private static ComponentName getLauncherComponent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher entry.
        return launch == null ? null : launch.getComponent();
    }
}
