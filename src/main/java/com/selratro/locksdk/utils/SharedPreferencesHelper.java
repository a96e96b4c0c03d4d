/*
 * Stores and reads string, string-set and boolean values in one private SharedPreferences file
 * named by SHAREDPERFRENCE. Every method opens that file afresh from the passed Context, and every
 * write ends with commit(), which writes to disk synchronously before returning; only
 * putBooleanByKey hands the commit result back to the caller.
 */
package com.selratro.locksdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * sharedpreferences存储封装
 *
 */
public class SharedPreferencesHelper {
    /**
     * Changing this name points every method at a different file, so values saved under the old
     * name are no longer found.
     */
    public static final String SHAREDPERFRENCE = "csc_selratro_lock_sharedpreferences";
    public static void putValueByKey(Context ctx, String key, String value) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        // The commit result is discarded, so a failed write is not reported to the caller.
        settings.edit().putString(key, value).commit();
    }

    public static String getValueByKey(Context ctx, String key, String defaultStr) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        // defaultStr is returned only when the key is absent; a key holding a non-string value
        // makes getString throw ClassCastException.
        return settings.getString(key, defaultStr);
    }


    public static void putSetByKey(Context ctx, String key, Set<String> value) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        settings.edit().putStringSet(key, value).commit();
    }

    public static Set<String> getSetByKey(Context ctx, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        // Returns null, not an empty set, when the key is absent.
        return settings.getStringSet(key, null);
    }

    public static boolean getBooleanByKey(Context ctx, String key, boolean defau) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defau);
    }

    public static boolean putBooleanByKey(Context ctx, String key, boolean boo) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        // Returns true only if the commit succeeded.
        return settings.edit().putBoolean(key, boo).commit();
    }

    public static void removeValueByKey(Context ctx, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        // When settings is null nothing is removed and no error is raised.
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(key).commit();
        }
    }

    /**
     * 是否存在关键字
     *
     * @param ctx
     * @param key
     * @return
     */
    public static boolean existsByKey(Context ctx, String key) {
        boolean exists = false;
        SharedPreferences settings = ctx.getSharedPreferences(SHAREDPERFRENCE,
                Context.MODE_PRIVATE);
        // A key stored by any of the put methods counts here, whatever its value type.
        if (settings != null) {
            exists = settings.contains(key);
        }

        return exists;
    }
}
