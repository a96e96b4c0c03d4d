/*
 * Returns the string saved under "SecretKey" in the default shared preferences, or an empty string
 * when that key was never written.
 */
package com.norvarix.guangfa.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GfSecretKey {

    public static String getSecretKey(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String secretKey = pref.getString("SecretKey", "");
        return secretKey;
    }
}
