/*
 * Thin wrapper over the app's default SharedPreferences; each getDefaultPrefs call builds a new
 * wrapper, and all of them use the same preferences file.
 */
package com.selsatra.common.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写。
 */
public class SPrefsManager {

    private final SharedPreferences prefs;

    private SPrefsManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SPrefsManager getDefaultPrefs(Context context) {
        // Goes through the application context so the wrapper never holds an activity.
        return new SPrefsManager(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
