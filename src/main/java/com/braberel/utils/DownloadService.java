/*
 * Downloads the app's update APK in the background and reports progress through a status-bar
 * notification and a broadcast. onStartCommand reads the URL from preferences and starts a
 * FinalHttp download into a timestamped file. Each download callback only posts a message, and the
 * handler does all the notification and broadcast work. START_DOWN must be handled first, because
 * createNotification sets the notification manager, notification and content view fields that the
 * other cases use. On success the service saves the file path, offers the install and stops
 * itself; on failure it shows a failure notice and stops.
 */
package com.braberel.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.braberel.R;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

//app升级 下载服务类
// 使用Notification显示下载进度
public class DownloadService extends Service {

    /**
     * Message codes passed from the download callbacks to the handler, and also sent as the status
     * extra of each broadcast so receivers can tell the stages apart.
     */
    public static final int DOWN_SUCCESS = 3;
    public static final int START_DOWN = 1;
    public static final int DOWN_FAIL = 4;
    public static final int DOWNING = 2;
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    private Intent updateIntent;
    private RemoteViews contentView;

    /**
     * Built with the no-argument constructor while the service is created, so it is bound to that
     * thread's looper and every message is handled there, whatever thread sent it.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            // A fresh intent is built for each message, so extras from one stage never carry into
            // the next broadcast.
            final Intent intent = new Intent();
            intent.setAction("cn.yododo.download.broadcast");
            switch (msg.what) {
                //开始下载
                case START_DOWN:
                    // Must run before the DOWNING, DOWN_SUCCESS and DOWN_FAIL cases, since those
                    // read the fields this call assigns.
                    createNotification();
                    intent.putExtra("cn.yododo.download.status", START_DOWN);
                    sendBroadcast(intent);
                    break;
                //下载中
                case DOWNING:
                    // arg1 is the rounded percent from onLoading, e.g. 42 shows "42%" and fills
                    // the bar to 42 out of 100.
                    contentView.setTextViewText(R.id.notificationPercent, msg.arg1 + "%");
                    contentView.setProgressBar(R.id.notificationProgress, 100, msg.arg1, false);
                    notification.contentView = contentView;
                    // The layout id doubles as the notification id, so each update replaces the
                    // same status-bar entry instead of adding a new one.
                    notificationManager.notify(R.layout.notification_item, notification);
                    intent.putExtra("cn.yododo.download.status", DOWNING);
                    intent.putExtra("cn.yododo.download.progress", msg.arg1);
                    sendBroadcast(intent);
                    break;
                //下载成功
                case DOWN_SUCCESS:
                    // The downloaded File that onSuccess placed in obj.
                    File file = (File) msg.obj;
                    // From N on a file:// uri in a pending intent throws, so the provider's uri
                    // is used there, as in Utils.installApk.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(DownloadService.this, "com.lannelor.smartcommunityforlanlv.provider", file)
                            : Uri.fromFile(file);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The package-archive MIME type makes the system offer the installer for this
                    // uri, and the read grant lets the installer open it.
                    i.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Tapping the success notification opens the same install intent again.
                    pendingIntent = PendingIntent.getActivity(DownloadService.this, 0,
                            i, 0);
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // A builder-made notification without the progress view replaces the ongoing
                    // one under the same id, and auto-cancel removes it once tapped.
                    notification = new Notification.Builder(DownloadService.this)
                            .setContentTitle(getString(R.string.app_name))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentText(getString(R.string.down_load_success))
                            .setContentIntent(pendingIntent).setAutoCancel(true).build();
                    notificationManager.notify(R.layout.notification_item, notification);
                    // Both the receivers and the stored preference get the absolute path of the
                    // finished file.
                    intent.putExtra("cn.yododo.download.status", DOWN_SUCCESS);
                    intent.putExtra("cn.yododo.download.filepath", file.getAbsolutePath());
                    PreferenceUtils.putUpdateUrl(DownloadService.this, file.getAbsolutePath());
                    sendBroadcast(intent);
                    // The install is also launched directly, and then the service stops because
                    // the download is over.
                    Utils.installApk(DownloadService.this,(File)msg.obj);
                    stopSelf();
                    break;
                case DOWN_FAIL:
                    // Uses the same id as the progress notification, so the failure notice
                    // replaces it. The service then stops, and a new start command is needed to
                    // try again.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification = new Notification.Builder(DownloadService.this)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.down_load_fail))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(pendingIntent).setAutoCancel(true).build();
                    notificationManager.notify(R.layout.notification_item, notification);
                    intent.putExtra("cn.yododo.download.status", DOWN_FAIL);
                    sendBroadcast(intent);
                    stopSelf();
                    break;
            }

        }
    };

    /**
     * Binding returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Every start command begins a new download. The URL comes from preferences rather than from
     * the intent, and each run writes to a new timestamped file.
     */
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        downloadApk(PreferenceUtils.getDownloadUri());
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(final String uri) {
        if (TextUtils.isEmpty(uri)) {
            new NullPointerException("download apk url may be null");
        }

        // Creates the update directory if it is missing, so the download target's parent exists.
        String downDir = UrlConstants.UPDATE_APK_FILE;
        if (!new File(downDir).exists()) {
            new File(downDir).mkdirs();
        }
        // The current time in milliseconds keeps each download's name distinct, e.g.
        // SmartCommunity_<millis>.apk in the update directory.
        final String target = downDir + File.separator + "SmartCommunity_"
                + System.currentTimeMillis() + ".apk";

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.download(uri, target, false, new AjaxCallBack<File>() {

            @Override
            public void onStart() {
                // Posted before any progress message, and the handler's queue keeps that order, so
                // the notification exists before it is updated.
                handler.sendEmptyMessage(START_DOWN);
            }

            @Override
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
                // Percent of bytes received, rounded: with count 2048 and current 512, 512.0 /
                // 2048 is 0.25, and times 100 gives 25.
                int updateCount = (int) Math.round((current * 1.0 / count) * 100);
                final Message msg = new Message();
                msg.arg1 = updateCount;
                msg.what = DOWNING;
                final Bundle b = new Bundle();
                b.putLong("totalCount", count);
                msg.setData(b);
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(File t) {
                System.out.println(getString(R.string.down_load_folder) + t.getAbsolutePath());
                final Message msg = new Message();
                // The File travels in obj to the DOWN_SUCCESS case, which builds the install
                // intent from it.
                msg.obj = t;
                msg.what = DOWN_SUCCESS;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                t.printStackTrace();
                // Only the code is reported; the handler shows the failure notice and stops the
                // service.
                handler.sendEmptyMessage(DOWN_FAIL);
            }

            @Override
            public AjaxCallBack<File> progress(boolean progress, int rate) {
                return super.progress(progress, rate);
            }
        });

    }

    /**
     * The progress notification starts at 0% on a 0 to 100 bar, the same scale DOWNING updates.
     * The manager is looked up here and reused by every later case.
     */
    @SuppressWarnings("deprecation")
    private void createNotification() {
        notification = new Notification(R.mipmap.ic_launcher,
                getString(R.string.app_name) + getString(R.string.common_downloading),
                System.currentTimeMillis());
        // 这个参数表示在点击Notification后，该Notification不会自动消失
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // 设置通知栏显示内容
        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, getString(R.string.app_name) + getString(R.string.common_downloading));
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = contentView;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.notification_item, notification);
    }
}
