/*
 * Reads the JSON saved under the "UserAccountInfo" key in the app's default shared preferences and
 * turns it into a UserAccountInfoDto with Gson.
 */
package com.norvarix.guangfa.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class GfInfoHelper {

    public static UserAccountInfoDto getUserAccountInfo(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String userAccountInfoStr = prefs.getString("UserAccountInfo", "");
        Gson gson = new Gson();
        // Stored text that is not valid JSON makes Gson throw a JsonSyntaxException, which is not
        // caught here.
        UserAccountInfoDto userAccountInfoDto = gson.fromJson(userAccountInfoStr, UserAccountInfoDto.class);
        return userAccountInfoDto;
    }
}
