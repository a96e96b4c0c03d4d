/*
 * Checks whether a package is installed, and launches a named activity in another app through an
 * explicit intent.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppJumpUtil {
    // 自定义两个宏,即要启动的app的包名和app的入口acticity类名
    public static final String PACKAGE_NAME = "com.xxx.xxx";
    public static final String CLASS_NAME = "com.xxx.xxx.LoginActivity";

    /**
     * 判断某个应用程序是否安装
     *
     * @param context     context
     * @param packageName 包名
     * @return 此应用程序的包名存在返回true, 不存在返回false
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which is turned
            // into false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void JumpToActivity(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        //可带参数跳转
        intent.putExtra("flag", "Jump");
        // Throws ActivityNotFoundException when the package or class does not exist, so callers
        // can check isAppInstalled first.
        context.startActivity(intent);
    }
}
