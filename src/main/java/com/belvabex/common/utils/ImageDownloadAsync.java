/*
 * Fetches one image over HttpURLConnection on the AsyncTask worker thread, decodes it with
 * BitmapFactory, and in onPostExecute on the main thread passes it to the listener stored by
 * setOnDownLoadListener. Every failure path (bad input, network error, undecodable data) ends as a
 * null bitmap. onPostExecute drops a null bitmap, and it also drops the result when no listener
 * has been set by then.
 */
package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image (the URL given to execute) in the background and hands the bitmap to the
 * listener on the main thread; a failed download calls nothing.
 */
public class ImageDownloadAsync extends AsyncTask<String, Void, Bitmap> {

    public interface OnDownLoadListener {
        void onDownloadSuccess(Bitmap bitmap);
    }

    private OnDownLoadListener onDownLoadListener;

    public void setOnDownLoadListener(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used. A missing or null one returns null at once, so no connection
        // is opened.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Ten-second limits on connecting and on each read make a stalled server throw. The
            // catch below turns that into null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null for data that is not an image. That null is returned
                // like a network failure and skips the listener.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && onDownLoadListener != null) {
            onDownLoadListener.onDownloadSuccess(bitmap);
        }
    }
}
