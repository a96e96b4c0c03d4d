// Stand-in for JPush (not served by any registry): no push service can be reached from this build, so nothing
// is registered (the registration id is empty). The stopped/resumed state asked for by the app is kept here.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static boolean lbsEnabled = true;
    private static boolean pushStopped;
    private static final Map<Integer, BasicPushNotificationBuilder> notificationBuilders = new HashMap<>();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }

    /** Empty: the device never registers with the push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** No alias is ever set on the push service, so there is nothing to delete. */
    public static void deleteAlias(Context context, int sequence) {
        if (debugMode) {
            android.util.Log.d(TAG, "deleteAlias seq " + sequence + ": no push service");
        }
    }

    public static synchronized void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        notificationBuilders.put(builderId, builder);
    }
}
