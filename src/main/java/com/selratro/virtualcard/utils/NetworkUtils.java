/*
 * Reports whether the device has an active network, asking the ConnectivityManager through the
 * application context; a null context, a missing service or no active network all count as
 * offline.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetworkUtils {

    /** True when a network is connected (or connecting). */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A connecting network also counts, so true does not mean a request will get through yet.
        return info != null && info.isConnectedOrConnecting();
    }
}
