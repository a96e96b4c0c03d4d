package com.belvabex.setting.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belvabex.common.utils.PreferenceUtils;

import java.util.Locale;

/**
 * The app's language: the one the user chose in MultiLanguageActivity (kept in the preferences),
 * else the system's. Only Simplified Chinese and English are offered.
 */
public class LanguageUtil {
    private static final String KEY_LANGUAGE = "app_language";

    /** The chosen language code, or the system's when none was chosen. */
    public static String getLanguage(Context context) {
        String language = PreferenceUtils.getPrefString(context, KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    /** Stores the choice and applies it to the given context's resources. */
    public static void updateConfiguration(Context context, String language) {
        PreferenceUtils.setPrefString(context, KEY_LANGUAGE, language);
        apply(context.getResources(), language);
    }

    /** Applies the stored language to the application's resources as well. */
    public static void updateLanguageConfiguration(Context context) {
        apply(context.getApplicationContext().getResources(), getLanguage(context));
    }

    private static void apply(Resources resources, String language) {
        Locale locale = Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Locale.setDefault(locale);
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
    }
}
