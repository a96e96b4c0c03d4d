/*
 * Wraps ARouter navigation so each call first checks that ARouter is initialized; if it is not,
 * the call silently does nothing. The check caches a true result in the static hasInitSuccess.
 * Until then it reads ARouter's private static "hasInit" field by reflection on every call. The
 * overloads differ only in what they attach before navigating (a Bundle, one string or int extra,
 * intent flags) and in whether they navigate from an Activity with a request code so a result
 * comes back.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

/**
 * 直接调用这里的跳转方法，
 * 不用每次都判断一下ARouter是否初始化
 */

public class  ArouterUtils {
    /**
     * Once it is true it stays true. A false result is not cached, so later calls check again.
     */
    public static  boolean hasInitSuccess = false;
    /**
     * 封装一下Arouter，判断是否已初始化
     */
    public static boolean isARouterInitSuccess(){
        //直接取boolean值判断
        if(hasInitSuccess){
            return true;
        }else{
            //不成功时进反射拿值
            try {
                // Because the field is static, getBoolean ignores the object argument, so passing
                // ARouter.class works. Any reflection failure returns false, and the navigation is
                // skipped.
                Field field =  ARouter.class.getDeclaredField("hasInit");
                field.setAccessible(true);
                boolean isInit = field.getBoolean(ARouter.class);
                //获取成功时把boolean值保存了
                hasInitSuccess = isInit;

                return isInit;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    //带跳转的功能
    public static void startActivity(String url) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url).navigation();
        }
    }

    //带跳转的功能
    public static void startActivity(String url, int flag) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url).withFlags(flag).navigation();
        }
    }

    //带跳转、带参数的功能的跳转
    public static void startActivity(String url, Bundle bundle, int flag) {
        // Adds the Bundle's extras and the intent flags to the same postcard before navigating.
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .with(bundle)
                    .withFlags(flag)
                    .navigation();
        }
    }

    //带跳转、带参数的功能的跳转
    public static void startActivity(Activity activity, String url, Bundle bundle, int flag) {
        // Navigating with the given activity uses it as the starting context instead of ARouter's
        // default one.
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .with(bundle)
                    .withFlags(flag)
                    .navigation(activity);
        }
    }

    //单个参数跳转 string
    public static void startActivity(String url, String key, String value) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .withString(key, value)
                    .navigation();
        }
    }

    //单个参数跳转 int
    public static void startActivity(String url, String key, int value) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .withInt(key, value)
                    .navigation();
        }
    }

    //Buddle包含多个参数跳转
    public static void startActivity(String url, Bundle bundle) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .with(bundle)
                    .navigation();
        }
    }

    //startActivityForResult
    public static void startActivityForResult(String url, Activity mActivity, int
            requestCode) {
        // The result is delivered to mActivity for the given requestCode.
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .navigation(mActivity, requestCode);
        }

    }

    //单个参数,startActivityForResult string
    public static void startActivityForResult(String url, String key, String value,
                                              Activity mActivity,
                                              int requestCode) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .withString(key, value)
                    .navigation(mActivity, requestCode);
        }

    }

    //单个参数,startActivityForResult int
    public static void startActivityForResult(String url, String key, int value, Activity
            mActivity,
            int requestCode) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .withInt(key, value)
                    .navigation(mActivity, requestCode);
        }

    }

    //多个参数，startActivityForResult 多参数
    public static void startActivityForResult(String url, Bundle bundle, Activity
            mActivity, int requestCode) {
        if (isARouterInitSuccess()) {
            ARouter.getInstance().build(url)
                    .with(bundle)
                    .navigation(mActivity, requestCode);
        }

    }
}
