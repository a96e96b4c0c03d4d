/*
 * Static wrappers over one private SharedPreferences file, named by SHAREDPERFRENCE, for strings,
 * string sets and booleans. Each call fetches the file again from the given Context, so a value
 * written through any method can be read by any other with the same key. Every write uses
 * commit(), which stores synchronously; only putBooleanByKey returns the commit result, and the
 * other writers drop it.
 */
package com.selratro.qw.greencitysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesHelper {
    public static final String SHAREDPERFRENCE = "csc_selratro_flash_pay_sharedpreferences";

    public static void putValueByKey(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getValueByKey(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putSetByKey(Context context, String key, Set<String> value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putStringSet(key, value).commit();
    }

    /**
     * Returns null, not an empty set, when the key has never been written.
     */
    public static Set<String> getSetByKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getStringSet(key, null);
    }


    /**
     * The default is returned only when the key is absent.
     */
    public static boolean getBooleanByKey(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean putBooleanByKey(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        return sharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Removing a key that is not present still commits and leaves the stored values unchanged.
     */
    public static void removeValueByKey(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(key).commit();
        }
    }

    /**
     * Reports a key of any stored type, so a key written only as a boolean or a set also counts as
     * present.
     */
    public static boolean existsByKey(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPERFRENCE, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        } else {
            return false;
        }
    }
}
