package com.belvabex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Asks the user to switch on the app's notifications when they are off. The type says why the
 * app asks: 1 first start after install or update, 2 many unread messages, 3 a neighbour post
 * was published, 4 an order or payment was made. Each type asks at most once a day unless
 * forced.
 */
public class NoticeCheckUtil {

    private static final String KEY_LAST_ASK = "notice_check_last_ask_";
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    public static void check(Context context, int type) {
        check(context, type, false);
    }

    public static void check(final Context context, int type, boolean force) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        String key = KEY_LAST_ASK + type;
        if (!force && now - PreferenceUtils.getPrefLong(context, key, 0) < ONE_DAY) {
            return;
        }
        PreferenceUtils.setSettingLong(context, key, now);
        new AlertDialog.Builder(context)
                .setTitle("开启通知")
                .setMessage(message(type))
                .setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openSetting(context);
                    }
                })
                .show();
    }

    private static String message(int type) {
        switch (type) {
            case 2:
                return "您有多条未读消息，开启通知后不再错过重要消息";
            case 3:
                return "开启通知，及时收到邻居的评论和回复";
            case 4:
                return "开启通知，及时获取订单和缴费进度";
            default:
                return "开启通知，及时获取社区公告和服务消息";
        }
    }

    /** The app's notification settings where the system has them, else its details page. */
    private static void openSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
