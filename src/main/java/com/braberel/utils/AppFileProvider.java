package com.braberel.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;

/**
 * The app's FileProvider under the authorities the code names (the manifest's ";" list). FileProvider 28
 * looks its paths up under ProviderInfo.authority as it is, the whole list, which no provider is published
 * under: it gets the first authority, as later FileProvider versions do, while the provider answers to all.
 */
public class AppFileProvider extends FileProvider {

    private ProviderInfo info;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        this.info = new ProviderInfo(info);
        super.attachInfo(context, this.info);
    }

    /** Runs within ContentProvider.attachInfo, once it has taken the whole list, before FileProvider reads it. */
    @Override
    public boolean onCreate() {
        info.authority = info.authority.split(";")[0];
        return super.onCreate();
    }
}
