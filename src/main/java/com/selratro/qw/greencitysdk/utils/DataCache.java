/*
 * Caches one user's account details in memory and persists each to SharedPreferences under a key
 * made of a fixed prefix plus the current user id, so different users' values sit under different
 * keys; the user id itself sits under a fixed key. Each getter first loads the user id if empty,
 * then its own value; most keep a non-empty value and skip later reads, but getPaypwdStatus and
 * getAuthStatus read preferences every time. Setters write memory and preferences and return the
 * shared instance. Call setUserId first, since every other key depends on it.
 */
package com.selratro.qw.greencitysdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * desc 公共缓存
 * Name:DataCache
 */

public final class DataCache {
    /**
     * 支付密码设置状态
     */
    private final String KEY_SIPA_PAY_PWD_STATUS = "sipa_paypwdStatus";
    /**
     * getPaypwdStatus overwrites this from preferences on every call instead of returning the
     * cached value.
     */
    private String paypwdStatus;

    /**
     * Suffix of every per-user key; getters and setters load it from preferences when it is empty
     * before building a key.
     */
    private String userId;
    /**
     * 用户绑定的卡ID
     */
    private final String KEY_SIPA_CARD_ID = "sipa_cardId";
    private String cardId;

    /**
     * 实名认证状态
     */
    private final String KEY_SIPA_AUTH_STATUS = "sipa_authStatus";
    private String authStatus;

    /**
     * 登录凭证
     */
    private final String KEY_SIPA_LOGIN_TOKEN = "sipa_loginToken";
    private String loginToken;

    /**
     * 用户手机号
     */
    private final String KEY_SIPA_MOBILE = "sipa_user_mobile";
    private String mobile;

    /**
     * 用户真实姓名
     */
    private final String KEY_SIPA_REAL_NAME = "sipa_user_real_name";
    private String realName;

    /**
     * 用户cardNo
     */
    private final String KEY_SIPA_CARD_NO = "sipa_user_card_no";
    private String cardNo;

    /**
     * 用户卡标准类型
     */
    private final String KEY_SIPA_STD_TYPE = "sipa_user_std_type";
    private String stdType;

    /**
     * 用户卡AID
     */
    private final String KEY_SIPA_AID = "sipa_user_aid";
    private String aid;

    /**
     * 自定义userid
     */
    private final String KEY_SIPA_USER_ID = "sipa_user_user_id";

    /**
     * web端使用的userId
     */
    private final String KEY_SIPA_WEB_USER_ID = "sipa_web_user_user_id";
    private String webUserId;

    /**
     * Single shared instance; setters return it for chaining and setUserId writes through it.
     */
    private static DataCache dataCache = null;

    private DataCache() {
    }

    public static DataCache getDataCache() {
        if (dataCache == null) {
            synchronized (DataCache.class) {
                if (dataCache == null) {
                    dataCache = new DataCache();
                }
            }
        }
        return dataCache;
    }

    /**
     * 获取webuserid
     *
     * @return 缓存中的webUserId
     */
    public String getWebuserId(Context context) {
        // Resolving the user id first keeps the key from being only the prefix.
        if (TextUtils.isEmpty(userId)) {
            userId = getUserId(context);
        }
        // After the first non-empty read the value stays cached in memory until setUserId
        // switches to another user.
        if (TextUtils.isEmpty(webUserId)) {
            // For user id "42" the key read is "sipa_web_user_user_id42".
            webUserId = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_WEB_USER_ID.concat(userId), "");
        }
        return webUserId;
    }

    /**
     * 保存webuserId
     *
     * @param webUserId
     * @return 自身
     */
    public DataCache setWebuserId(Context context, String webUserId) {
        this.webUserId = webUserId;
        if (TextUtils.isEmpty(userId)) {
            // The return value is ignored because getUserId stores the loaded id into the userId
            // field itself.
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_WEB_USER_ID.concat(userId), webUserId);
        return dataCache;
    }

    /**
     * 获取userId
     *
     * @return 缓存中的userId
     */
    public String getUserId(Context context) {
        // Loaded once; a non-empty value then stays in memory until setUserId replaces it.
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_USER_ID, "");
        }
        return userId;
    }

    /**
     * 保存userId
     *
     * @param userId
     * @return 自身
     */
    public DataCache setUserId(Context context, String userId) {
        // When the id changes, every per-user value cached in memory is cleared so the getters
        // reload under the new user's keys; the old user's preference entries are left untouched.
        // Setting the same id again keeps the cached values.
        if (!TextUtils.equals(dataCache.userId, userId)) {
            dataCache.paypwdStatus = null;
            dataCache.cardId = null;
            dataCache.authStatus = null;
            dataCache.loginToken = null;
            dataCache.mobile = null;
            dataCache.realName = null;
            dataCache.cardNo = null;
            dataCache.stdType = null;
            dataCache.aid = null;
            dataCache.webUserId = null;
        }
        dataCache.userId = userId;
        // Persisted under the fixed key so getUserId can recover it after the process restarts.
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_USER_ID, userId);
        return dataCache;
    }

    /**
     * 获取paypwdStatus
     *
     * @return 缓存中的paypwdStatus
     */
    public String getPaypwdStatus(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // Unlike getCardId, no cached value is kept, so a value written to preferences by any
        // other path is seen on the next call.
        paypwdStatus = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_PAY_PWD_STATUS.concat(userId), "");
        return paypwdStatus;
    }

    /**
     * 保存paypwdStatus
     *
     * @param paypwdStatus
     * @return 自身
     */
    public DataCache setPaypwdStatus(Context context, String paypwdStatus) {
        // Memory is updated first, and the preference key uses the user id current at call time.
        dataCache.paypwdStatus = paypwdStatus;
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_PAY_PWD_STATUS.concat(userId), paypwdStatus);
        return dataCache;
    }

    /**
     * 获取cardId
     *
     * @return 缓存中的cardId
     */
    public String getCardId(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // Only a non-empty value is cached, so an empty stored value causes a preference read on
        // every call.
        if (TextUtils.isEmpty(cardId)) {
            cardId = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_CARD_ID.concat(userId), "");
        }
        return cardId;
    }

    /**
     * 保存cardId
     *
     * @param cardId
     * @return 自身
     */
    public DataCache setCardId(Context context, String cardId) {
        dataCache.cardId = cardId;
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_CARD_ID.concat(userId), cardId);
        return dataCache;
    }

    /**
     * 获取authStatus
     *
     * @return 缓存中的authStatus
     */
    public String getAuthStatus(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // Read from preferences on every call, like getPaypwdStatus.
        authStatus = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_AUTH_STATUS.concat(userId), "");
        return authStatus;
    }

    /**
     * 保存authStatus
     *
     * @param authStatus
     * @return 自身
     */
    public DataCache setAuthStatus(Context context, String authStatus) {
        dataCache.authStatus = authStatus;
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_AUTH_STATUS.concat(userId), authStatus);
        return dataCache;
    }

    /**
     * 获取loginToken
     *
     * @return 缓存中的loginToken
     */
    public String getLoginToken(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // A token cached in memory is kept until setLoginToken or a user change in setUserId
        // replaces it.
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_LOGIN_TOKEN.concat(userId), "");
        }
        return loginToken;
    }

    /**
     * 保存loginToken
     *
     * @param loginToken
     * @return 自身
     */
    public DataCache setLoginToken(Context context, String loginToken) {
        dataCache.loginToken = loginToken;
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_LOGIN_TOKEN.concat(userId), loginToken);
        return dataCache;
    }

    /**
     * 获取mobile
     *
     * @return 缓存中的mobile
     */
    public String getMobile(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        if (TextUtils.isEmpty(mobile)) {
            mobile = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_MOBILE.concat(userId), "");
        }
        return mobile;
    }

    /**
     * 保存mobile
     *
     * @param mobile
     * @return 自身
     */
    public DataCache setMobile(Context context, String mobile) {
        dataCache.mobile = mobile;
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_MOBILE.concat(userId), mobile);
        return dataCache;
    }

    /**
     * 获取realName
     *
     * @return 缓存中的realName
     */
    public String getRealName(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        if (TextUtils.isEmpty(realName)) {
            realName = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_REAL_NAME.concat(userId), "");
        }
        return realName;
    }

    /**
     * 保存realName
     *
     * @param realName
     * @return 自身
     */
    public DataCache setRealName(Context context, String realName) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // Here preferences are written before the in-memory field; both end with the same value.
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_REAL_NAME.concat(userId), realName);
        dataCache.realName = realName;
        return dataCache;
    }

    /**
     * 获取cardNo
     *
     * @return 缓存中的cardNo
     */
    public String getCardNo(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        if (TextUtils.isEmpty(cardNo)) {
            cardNo = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_CARD_NO.concat(userId), "");
        }
        return cardNo;
    }

    /**
     * 保存cardNo
     *
     * @param cardNo
     * @return 自身
     */
    public DataCache setCardNo(Context context, String cardNo) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_CARD_NO.concat(userId), cardNo);
        dataCache.cardNo = cardNo;
        return dataCache;
    }

    /**
     * 获取stdType
     *
     * @return 缓存中的stdType
     */
    public String getStdType(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        if (TextUtils.isEmpty(stdType)) {
            stdType = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_STD_TYPE.concat(userId), "");
        }
        return stdType;
    }

    /**
     * 保存stdType
     *
     * @param stdType
     * @return 自身
     */
    public DataCache setStdType(Context context, String stdType) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_STD_TYPE.concat(userId), stdType);
        dataCache.stdType = stdType;
        return dataCache;
    }

    /**
     * 获取aid
     *
     * @return 缓存中的aid
     */
    public String getAid(Context context) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // An aid cached for the current user is returned without reading preferences again.
        if (TextUtils.isEmpty(aid)) {
            aid = SharedPreferencesHelper.getValueByKey(context, KEY_SIPA_AID.concat(userId), "");
        }
        return aid;
    }

    /**
     * 保存aid
     *
     * @param aid
     * @return 自身
     */
    public DataCache setAid(Context context, String aid) {
        if (TextUtils.isEmpty(userId)) {
            getUserId(context);
        }
        // Stored under the prefix plus the user id resolved just above, so the value belongs to
        // the current user.
        SharedPreferencesHelper.putValueByKey(context, KEY_SIPA_AID.concat(userId), aid);
        dataCache.aid = aid;
        return dataCache;
    }
}
