/*
 * Keeps a cached string and the time it was saved in a private SharedPreferences file, fetched
 * through the application context on each call. putCache and putCacheTime are separate writes, and
 * nothing here ties the two together.
 */
package com.unicom.xiaowo.account.shield.e;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The persisted token and the time it was saved (TokenCache's storage).
 */
public class CacheStorage {

    private static final String NAME = "xiaowo_account_cache";
    private static final String KEY_CACHE = "cache";
    private static final String KEY_TIME = "cache_time";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putCache(Context context, String cache) {
        prefs(context).edit().putString(KEY_CACHE, cache).apply();
    }

    public static String getCache(Context context) {
        // An empty string, not null, when nothing is stored.
        return prefs(context).getString(KEY_CACHE, "");
    }

    public static void putCacheTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_TIME, time).apply();
    }

    public static long getCacheTime(Context context) {
        // 0 when nothing was ever saved; the unit is whatever the caller stored.
        return prefs(context).getLong(KEY_TIME, 0L);
    }
}
