// Stand-in for the EZVIZ Open SDK (not served by any registry): SDK entry point. initLib succeeds and keeps the
// app key; the access token is kept for the cloud calls (which cannot be reached from this build).
package com.videogo.openapi;

import android.content.Context;

public class EZOpenSDK {
    private static EZOpenSDK instance;

    private final Context context;
    private final String appKey;
    private String accessToken;

    private EZOpenSDK(Context context, String appKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
    }

    /** Null until initLib has been called. */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    public static boolean initLib(Context context, String appKey) {
        instance = new EZOpenSDK(context, appKey);
        return true;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
