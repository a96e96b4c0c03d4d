// Stand-in for Huawei HMS ScanKit (not served by any registry): the camera scanning view. Here it is a plain
// view with no camera and no decoder: it never reports a result by itself, and there is no flashlight to
// switch (getLightStatus stays false, the light button is never asked for).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int[] formats;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallback;

    private RemoteView(Activity activity, Rect boundingBox, int[] formats) {
        super(activity);
        this.boundingBox = boundingBox;
        this.formats = formats;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
        lightVisibleCallback = null;
    }

    /** No flashlight is available, so this does nothing. */
    public void switchLight() {
    }

    public boolean getLightStatus() {
        return false;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int[] formats = new int[0];

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            int[] all = new int[moreFormats.length + 1];
            all[0] = format;
            System.arraycopy(moreFormats, 0, all, 1, moreFormats.length);
            this.formats = all;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, boundingBox, formats);
        }
    }
}
