package com.selratro.qw.greencitysdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.selratro.qw.greencitysdk.R;

/**
 * Posts the SDK's status-bar notifications (e.g. "payment done, tap for details").
 */
public class NotificationOperater {

    private static final String CHANNEL_ID = "greencity_pay";

    private NotificationOperater() {
    }

    /**
     * @param id      notification id; a later call with the same id replaces the notification
     * @param intent  opened when the notification is tapped
     */
    public static void showNotification(Context context, int id, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "邑卡通",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        manager.notify(id, builder.build());
    }
}
