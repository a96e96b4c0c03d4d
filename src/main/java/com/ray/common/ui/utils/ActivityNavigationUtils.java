/*
 * Starts another screen from a given activity, either plainly or for a result under a request
 * code. Every entry point builds its intent through intent(), which copies an optional bundle in
 * as extras.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityNavigationUtils {

    public static void readyGo(Activity activity, Class<?> clazz) {
        readyGo(activity, clazz, null);
    }

    public static void readyGo(Activity activity, Class<?> clazz, Bundle bundle) {
        activity.startActivity(intent(activity, clazz, bundle));
    }

    public static void readyGoForResult(Activity activity, Class<?> clazz, int requestCode, Bundle bundle) {
        activity.startActivityForResult(intent(activity, clazz, bundle), requestCode);
    }

    private static Intent intent(Activity activity, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
