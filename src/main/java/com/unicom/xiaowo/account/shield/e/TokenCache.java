/*
 * Keeps process-wide static settings for a token client (token, app key, secret, device id,
 * channel, timeout, retry count, sign, account and an enabled flag) and persists one token entry
 * through CacheStorage. save stores a token string together with the current time. loadCache reads
 * that string back as JSON and returns null when nothing is stored, when parsing fails or when the
 * entry is stale; only the stale case clears storage. The three storage methods are synchronized
 * on the class, so their paired writes and reads don't interleave, but the plain setters and
 * getters are not synchronized.
 */
package com.unicom.xiaowo.account.shield.e;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class TokenCache {

    private static String token = "";
    private static String appKey = "";
    private static String appSecret = "";
    private static String deviceId = "";
    private static String channel = "";
    private static int timeout = 5000;
    private static int retry = -1;
    private static String sign = "";
    private static String account = "";
    private static boolean initialized = false;
    private static boolean enabled = false;

    public static String getToken() {
        return token;
    }

    public static void setTimeout(int time) {
        TokenCache.timeout = time;
    }

    /**
     * Writing empty text and time 0 makes the next loadCache return null at its empty-text check.
     */
    public static synchronized void clear(Context context) {
        CacheStorage.putCache(context, "");
        CacheStorage.putCacheTime(context, 0L);
    }

    /**
     * The stored time is what loadCache measures the entry's age from.
     */
    public static synchronized void save(Context context, String token) {
        CacheStorage.putCache(context, token);
        CacheStorage.putCacheTime(context, System.currentTimeMillis());
    }

    public static  void setToken(String mToken) {
        token = mToken;
    }

    public static  void setEnabled(boolean mEnabled) {
        enabled = mEnabled;
    }

    public static  String getAppKey() {
        return appKey;
    }

    public static synchronized JSONObject loadCache(Context context) {
        long keepPassageTime = CacheStorage.getCacheTime(context);

        String token = CacheStorage.getCache(context);
        if (TextUtils.isEmpty(token)) return null;
        JSONObject localCacheJob = null;
        try {
            localCacheJob = new JSONObject(token);
            // A missing "expires" gives 0, so the limit is (0 - 60) * 1000 = -60000 ms and any
            // stored entry is cleared. With expires 3600, an entry lasts 3540 seconds after save.
            long expires = localCacheJob.optLong("expires");
            // the cached entry counts as expired 60 seconds before its "expires" lifetime ends
            if ((System.currentTimeMillis() - keepPassageTime) >= (expires - 60L) * 1000L) {
                clear(context);
                return null;
            }
        } catch (Exception e) {
            // A parse failure leaves localCacheJob null, so null is returned and storage is left
            // as it is.
            e.printStackTrace();
        }
        return localCacheJob;
    }

    public static  void setRetry(int RETRY) {
        retry = RETRY;
    }

    public static  void setAppKey(String APIKEY) {
        appKey = APIKEY;
    }

    public static  int getTimeout() {
        return timeout;
    }

    public static  void setAppSecret(String APIKEYSecret) {
        appSecret = APIKEYSecret;
    }

    public static String getAccount() {
        return account;
    }

    public static  void setDeviceId(String DeviceID) {
        deviceId = DeviceID;
    }

    public static void setChannel(String channel) {
        TokenCache.channel = channel;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static  void setSign(String sign) {
        TokenCache.sign = sign;
    }

    public static void setAccount(String account) {
        TokenCache.account = account;
    }
}
