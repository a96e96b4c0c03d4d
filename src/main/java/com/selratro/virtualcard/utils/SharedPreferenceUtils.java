/*
 * Reads and writes string values in the app's private virtualcard_preference store. It holds
 * several identifiers under fixed keys, the cached app id and version, and one cUserId per
 * external user id. Each save uses commit, which writes synchronously before returning. Each
 * getter returns an empty string when its key was never saved. checkApp reads the two cached app
 * values and reports whether they equal the given pair.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <li>类说明：SharedPreference存储的配置信息<br>
 */
public class SharedPreferenceUtils {
    /**
     * Every method here shares this preference file; renaming it would leave values saved earlier
     * unreadable through this class.
     */
    public static final String APP_PREFERENCE = "virtualcard_preference";

    /**
     * 将用户编号保存至SharedPreference中
     */
    public static void saveUserCcksIdToSp(Context context, String ccksId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("user_ccksid", ccksId);
        // commit blocks the calling thread until the write is done; its boolean result is
        // discarded, so a failed write goes unnoticed here.
        editor.commit();
    }

    /**
     * 从Sp中获取用户编号
     */
    public static String getUserCcksIdFromSp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // With the "" default, an id that was never saved cannot be told apart from one saved as
        // an empty string.
        return sharedPreferences.getString("user_ccksid", "");
    }

    /**
     * 将设备编号保存至SharedPreference中
     */
    public static void saveDeviceCcksIdToSp(Context context, String ccksId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("device_ccksid", ccksId);
        editor.commit();
    }

    /**
     * 从Sp中获取设备编号
     */
    public static String getDeviceCcksIdFromSp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // device_ccksid is a separate key from service_dev_ccksid, so the two device values never
        // overwrite each other.
        return sharedPreferences.getString("device_ccksid", "");
    }


    /**
     * 将服务编号保存至SharedPreference中
     */
    public static void saveServiceCcksIdToSp(Context context, String ccksId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("service_ccksid", ccksId);
        editor.commit();
    }

    /**
     * 从Sp中获取服务编号
     */
    public static String getServiceCcksIdFromSp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" until saveServiceCcksIdToSp has stored a value.
        return sharedPreferences.getString("service_ccksid", "");
    }


    /**
     * 将服务器下发的设备标识保存至SharedPreference中
     */
    public static void saveServiceDevCcksIdToSp(Context context, String ccksId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("service_dev_ccksid", ccksId);
        editor.commit();
    }

    /**
     * 获取服务器下发的设备标识
     */
    public static String getServiceDevCcksIdFromSp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" until saveServiceDevCcksIdToSp has stored a value.
        return sharedPreferences.getString("service_dev_ccksid", "");
    }


    /**
     * 将服务器下发的用户标识保存至SharedPreference中
     */
    public static void saveServiceUserCcksIdToSp(Context context, String ccksId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("service_user_ccksid", ccksId);
        editor.commit();
    }

    /**
     * 获取服务器下发的用户标识
     */
    public static String getServiceUserCcksIdFromSp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" until saveServiceUserCcksIdToSp has stored a value.
        return sharedPreferences.getString("service_user_ccksid", "");
    }


    /**
     * 缓存应用的appid
     */
    public static void saveAppId(Context context, String appId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        // virtual_appid and virtual_appversion are read back together by checkApp.
        editor.putString("virtual_appid", appId);
        editor.commit();
    }

    /**
     * 获取缓存的应用appid
     */
    public static String getAppId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPreferences.getString("virtual_appid", "");
    }


    /**
     * 缓存应用的版本名称
     */
    public static void saveAppVersion(Context context, String appVersion) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putString("virtual_appversion", appVersion);
        editor.commit();
    }

    /**
     * 获取缓存的应用版本名称
     */
    public static String getAppVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" until saveAppVersion has run, which makes checkApp fail for any non-empty
        // version.
        return sharedPreferences.getString("virtual_appversion", "");
    }

    /**
     * 检查缓存的appid和版本是否与参数一致
     */
    public static boolean checkApp(Context context, String appId, String version) {
        String savedAppId = getAppId(context);
        String savedAppVer = getAppVersion(context);
        // equals is called on the saved values, so a null appId or version gives false instead of
        // throwing; before anything is saved, only an empty pair matches.
        return savedAppId.equals(appId) && savedAppVer.equals(version);
    }



    /**
     * 将cUserId保存至SharedPreference中
     */
    public static void saveCUserIdToSp(Context context, String externalUserId, String cUserId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        // Each user gets its own key: externalUserId "42" uses cUserId_42, and a null id uses
        // cUserId_null.
        editor.putString("cUserId_" + externalUserId, cUserId);
        editor.commit();
    }

    /**
     * 获取缓存的cUserId
     */
    public static String getCUserIdFromSp(Context context, String externalUserId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" for a user whose cUserId was never saved.
        return sharedPreferences.getString("cUserId_" + externalUserId, "");
    }

}
