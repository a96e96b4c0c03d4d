package com.belvabex.setting.activity;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belvabex.common.utils.ArouterUtils;

/**
 * The screenshot-feedback service (SettingProviderImpl.getScreenshotService): while it runs it
 * watches the media store, and when a new image that looks like a screenshot appears it opens
 * ScreenshotActivity with the image's path, from where it can be shared or sent as feedback.
 */
public class ScreenshotService extends Service {
    /** Words a screenshot's path contains on the usual systems. */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /** An image added more than this many seconds ago is not taken as a new screenshot. */
    private static final long MAX_AGE_SECONDS = 10;

    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private String lastPath;

    @Override
    public void onCreate() {
        super.onCreate();
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(internalObserver);
        getContentResolver().unregisterContentObserver(externalObserver);
        super.onDestroy();
    }

    private void handleMediaChange(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long added = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            long now = System.currentTimeMillis() / 1000;
            if (TextUtils.isEmpty(path) || path.equals(lastPath) || Math.abs(now - added) > MAX_AGE_SECONDS
                    || !isScreenshot(path)) {
                return;
            }
            lastPath = path;
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            // Started from a service, so the screen needs a task of its own.
            ArouterUtils.startActivity("/setting/ScreenshotActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenshot(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(uri);
        }
    }
}
