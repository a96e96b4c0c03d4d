// Stand-in for JPush (not served by any registry): no push service can be reached from this build, so
// registering a token and turning push on both answer with a failed TokenResult (no token).
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {
    /** Failure code: the push service is not available. */
    private static final int CODE_SERVICE_UNAVAILABLE = -1;

    private JPushUPSManager() {
    }

    public static void registerToken(Context context, String appKey, String appId, String appSecret,
                                     UPSRegisterCallBack callback) {
        if (callback != null) {
            callback.onResult(new TokenResult(null, CODE_SERVICE_UNAVAILABLE, "push service not available"));
        }
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callback) {
        if (callback != null) {
            callback.onResult(new TokenResult(null, CODE_SERVICE_UNAVAILABLE, "push service not available"));
        }
    }
}
