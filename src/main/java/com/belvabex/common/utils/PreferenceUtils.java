/*
 * Wraps the application's default SharedPreferences in typed getters and setters. The private
 * prefs(), getString and putString give every context-free method the app-context store, with ""
 * for a missing string. The Context overloads resolve to that same file through
 * getApplicationContext. Values are kept as plain strings and booleans, as Gson JSON (door info,
 * bluetooth doors, address and visitor histories, cash accounts), or as Base64 of Java
 * serialization through save and get. Writes use apply, so a new value is visible in memory at
 * once and reaches disk later. removeUserInfo clears the sign-in keys in one edit.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value settings, all in the application's default SharedPreferences: the signed-in
 * user (token, ids, login), the current community and room, device data and one-off consents.
 */
public class PreferenceUtils {

    /**
     * These strings are the names already written to disk. Renaming one makes stored data under
     * the old name unreachable.
     */
    private static final String TOKEN = "token";
    private static final String USER_ID = "userId";
    private static final String LOGIN_USER_ID = "loginUserId";
    private static final String LOGIN_USER_PASSWORD = "loginUserPassword";
    private static final String LOGIN_USER_HEAD = "loginUserHead";
    private static final String LOGIN_TYPE = "loginType";
    private static final String USER_LOGIN_PHONE = "userLoginPhone";
    /**
     * Several stored names differ from their constant names, for example COMMUNITY_ID is kept as
     * "defCommunityId" and ROOM_ID as "defRoomId".
     */
    private static final String COMMUNITY_ID = "defCommunityId";
    private static final String COMMUNITY_NAME = "communityName";
    private static final String ROOM_ID = "defRoomId";
    private static final String OWNER_ASSET_ID = "ownerAssetId";
    private static final String DEF_ORG_ID = "defOrgId";
    private static final String ALIAS = "alias";
    private static final String REGISTRATION_ID = "registrationId";
    private static final String DEVICE_ID = "deviceId";
    private static final String ACCOUNT_HISTORY = "accountHistory";
    private static final String ONE_CARD_PASS = "oneCardPass";
    private static final String QR_CODE_DOOR_INFO = "qrCodeDoorInfo";
    private static final String BUSINESS_VALUE_INFO = "businessValueInfo";
    private static final String DOWNLOAD_PAGE = "downloadPage";
    private static final String DOWNLOAD_URI = "downloadUri";
    private static final String FIRST_ENTER = "firstEnter";
    private static final String IS_FROM_LOGIN_PAGE = "isFromLoginPage";
    private static final String JVERIFICATION_INIT_STATUS = "jVerificationInitStatus";
    private static final String WELCOME_TIME_RANGE = "welcomeTimeRange";
    private static final String ZCYKT = "agreeZcykt";
    private static final String ZCZNS = "agreeZczns";
    private static final String AGREE_PRIVACY_POLICY = "agreePrivacyPolicy";
    private static final String AGREE_PRIVACY_POLICY_TIME = "agreePrivacyPolicyTime";
    private static final String AGREE_PRIVACY_PREFIX = "agreePrivacy_";
    private static final String SERVICE_BLE_LIST = "serviceBleList";
    private static final String CAMERA_PERMISSION = "cameraPermission";
    private static final String SECRET_KEY = "SecretKey";
    private static final String BLE_OPEN_STATUS = "bleOpenStatus";
    private static final String CURRENT_COMMUNITY_NAME = "currentCommunityName";
    private static final String CURRENT_BLOCK_NAME = "currentBlockName";
    private static final String CURRENT_BUILD_NAME = "currentBuildName";
    private static final String CURRENT_UNIT_NAME = "currentUnitName";
    private static final String CURRENT_ROOM_NAME = "currentRoomName";
    private static final String WX_H5_PAY_AUTH_DOMAIN = "wxH5PayAuthDomain";
    private static final String HEALTH_URL = "healthUrl";
    private static final String TO_CASH_ALIPAY_ACCOUNT = "toCashAlipayAccount";
    private static final String FUNCTION_OPENED_PREFIX = "functionOpened_";

    private static SharedPreferences prefs(Context context) {
        // A null context falls back to the app context, so callers with or without a context read
        // and write the same default file.
        Context c = context != null ? context : AppUtils.getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext() != null ? c.getApplicationContext() : c);
    }

    private static SharedPreferences prefs() {
        return prefs(AppUtils.getAppContext());
    }

    private static String getString(String key) {
        // A missing key reads as "", not null. Callers test emptiness, as hasToken and
        // hasCommunityId do.
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        // SharedPreferences treats a null value as removing the key, so a key set to null later
        // reads back as "".
        prefs().edit().putString(key, value).apply();
    }

    // ---- plain typed access ----

    public static String getPrefString(Context context, String key, String defaultValue) {
        // Unlike the private getString, the caller chooses the default for a missing key.
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /**
     * setSettingLong pairs with getPrefLong on the same store. NoticeCheckUtil keeps its last-ask
     * times through this pair.
     */
    public static void setSettingLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void removePreference(Context context, String key) {
        // A null key is ignored rather than passed to the editor.
        if (key != null) {
            prefs(context).edit().remove(key).apply();
        }
    }

    /** Stores a Serializable object (Base64 of its serialized form); null removes the key. */
    public static void save(String key, Object object) {
        // A null object removes the key, so get afterwards returns null.
        if (object == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The cast throws for an object that is not Serializable. The catch then removes the
            // key, so a failed save also discards any older value.
            oos.writeObject((Serializable) object);
            oos.close();
            // NO_WRAP keeps the Base64 on one line with no line breaks in the stored string.
            putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            prefs().edit().remove(key).apply();
        }
    }

    /** The object stored by {@link #save}, or null when there is none or it cannot be read. */
    public static Object get(String key) {
        // Here null is the default instead of "", but isEmpty treats both alike.
        String value = prefs().getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // readObject needs the stored class to still deserialize. A changed class or a
            // corrupted string throws and becomes null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- the signed-in user ----

    public static String getToken() {
        return getString(TOKEN);
    }

    public static void putToken(String token) {
        putString(TOKEN, token);
    }

    public static boolean hasToken() {
        // True only for a non-empty stored token; a removed token reads as "" and gives false.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUserId() {
        return getString(USER_ID);
    }

    public static String getLoginUserId() {
        return getString(LOGIN_USER_ID);
    }

    public static void putLoginUserId(String userId) {
        // Both ids are written together so getUserId and getLoginUserId agree. In this class
        // USER_ID is written only here.
        putString(LOGIN_USER_ID, userId);
        putString(USER_ID, userId);
    }

    /** The saved password, kept encrypted as the account history is; one saved in clear reads as it is. */
    public static String getLoginUserPassword() {
        // The stored value is fetched twice. When decrypt yields null, the second fetch supplies
        // the raw string unchanged.
        String password = AESOperator.getInstance().decrypt(getString(LOGIN_USER_PASSWORD));
        return password != null ? password : getString(LOGIN_USER_PASSWORD);
    }

    public static void putLoginUserPassword(String password) {
        // Stored through the same AESOperator instance that getLoginUserPassword decrypts with.
        putString(LOGIN_USER_PASSWORD, AESOperator.getInstance().encrypt(password));
    }

    public static String getLoginUserHead() {
        return getString(LOGIN_USER_HEAD);
    }

    public static void putLoginUserHead(String head) {
        putString(LOGIN_USER_HEAD, head);
    }

    public static String getLoginType() {
        return getString(LOGIN_TYPE);
    }

    public static void putLoginType(String type) {
        putString(LOGIN_TYPE, type);
    }

    public static String getUserLoginPhone() {
        return getString(USER_LOGIN_PHONE);
    }

    public static void putUserLoginPhone(Context context, String phone) {
        // Writes through the given context, while getUserLoginPhone reads through the app context;
        // prefs resolves both to the same file.
        prefs(context).edit().putString(USER_LOGIN_PHONE, phone).apply();
    }

    /** Where the downloaded update package was saved. */
    public static void putUpdateUrl(Context context, String path) {
        // The key is a literal here, not one of the constants above.
        prefs(context).edit().putString("updateUrl", path).apply();
    }

    public static String getAccountHistory() {
        return getString(ACCOUNT_HISTORY);
    }

    public static void putAccountHistory(String encrypted) {
        // Stored as the caller passes it; this method does not encrypt it.
        putString(ACCOUNT_HISTORY, encrypted);
    }

    public static String getAlias() {
        return getString(ALIAS);
    }

    public static void putAlias(String alias) {
        putString(ALIAS, alias);
    }

    public static String getRegistrationID() {
        return getString(REGISTRATION_ID);
    }

    /** Signs the user out locally: token, ids and the cached user go; device data and consents stay. */
    public static void removeUserInfo(Context context) {
        // One edit removes all listed keys, and removeUserInfo also removes the literal
        // "user_info_ALL". Keys not listed survive sign-out, for example the login phone, head,
        // login type, account history, alias, bluetooth door list and current house names.
        prefs(context).edit()
                .remove(TOKEN).remove(USER_ID).remove(LOGIN_USER_ID).remove(LOGIN_USER_PASSWORD)
                .remove(COMMUNITY_ID).remove(COMMUNITY_NAME).remove(ROOM_ID).remove(OWNER_ASSET_ID)
                .remove(DEF_ORG_ID).remove(ONE_CARD_PASS).remove(QR_CODE_DOOR_INFO)
                .remove("user_info_ALL")
                .apply();
    }

    public static void setIsFromLoginPage(boolean fromLoginPage) {
        prefs().edit().putBoolean(IS_FROM_LOGIN_PAGE, fromLoginPage).apply();
    }

    public static boolean isFromLoginPage() {
        // Defaults to false until setIsFromLoginPage stores a value.
        return prefs().getBoolean(IS_FROM_LOGIN_PAGE, false);
    }

    // ---- community, room, organisation ----

    public static String getCommunityId() {
        return getString(COMMUNITY_ID);
    }

    public static void setCommunityId(String communityId) {
        putString(COMMUNITY_ID, communityId);
    }

    public static boolean hasCommunityId() {
        // True only when a non-empty community id is stored.
        return !TextUtils.isEmpty(getCommunityId());
    }

    public static String getCommunityName() {
        return getString(COMMUNITY_NAME);
    }

    public static void setCommunityName(String communityName) {
        putString(COMMUNITY_NAME, communityName);
    }

    public static String getRoomId() {
        return getString(ROOM_ID);
    }

    public static void setRoomId(String roomId) {
        putString(ROOM_ID, roomId);
    }

    public static String getOwnerAssetId() {
        return getString(OWNER_ASSET_ID);
    }

    public static void setOwnerAssetId(String ownerAssetId) {
        putString(OWNER_ASSET_ID, ownerAssetId);
    }

    public static String getDefOrgId() {
        return getString(DEF_ORG_ID);
    }

    public static void putDefOrgId(String orgId) {
        putString(DEF_ORG_ID, orgId);
    }

    public static String getOneCardPass() {
        return getString(ONE_CARD_PASS);
    }

    public static void setOneCardPass(String oneCardPassJson) {
        putString(ONE_CARD_PASS, oneCardPassJson);
    }

    public static QRCodeDoorInfo getQRCodeDoorInfo() {
        String json = getString(QR_CODE_DOOR_INFO);
        // An empty string covers both a missing key and the "" that setQRCodeDoorInfo stores for
        // null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // JSON that no longer fits QRCodeDoorInfo gives null instead of throwing.
            return new Gson().fromJson(json, QRCodeDoorInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setQRCodeDoorInfo(QRCodeDoorInfo info) {
        // A null info is stored as "", which getQRCodeDoorInfo turns back into null.
        putString(QR_CODE_DOOR_INFO, info == null ? "" : new Gson().toJson(info));
    }

    public static String getBusinessValueInfo() {
        return getString(BUSINESS_VALUE_INFO);
    }

    public static void setBusinessValueInfo(String json) {
        putString(BUSINESS_VALUE_INFO, json);
    }

    public static void clearServiceBleList() {
        // After removal, getBleDoorInfoList reads "" and returns an empty list.
        prefs().edit().remove(SERVICE_BLE_LIST).apply();
    }

    /** The bluetooth doors the server lists for the user (JSON). */
    public static void putServiceBleListJson(List<BleDoorInfo> doors) {
        // A null list is stored as "[]", so it reads back as an empty list, the same as a cleared
        // key.
        putString(SERVICE_BLE_LIST, new Gson().toJson(doors != null ? doors : new ArrayList<BleDoorInfo>()));
    }

    /** The stored bluetooth doors; empty when none are stored. */
    public static List<BleDoorInfo> getBleDoorInfoList() {
        List<BleDoorInfo> list = null;
        String json = getString(SERVICE_BLE_LIST);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken keeps the element type, so Gson builds BleDoorInfo objects rather
                // than generic maps.
                list = new Gson().fromJson(json, new TypeToken<List<BleDoorInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing, empty or unparsable data all come back as a new empty list, never null.
        return list != null ? list : new ArrayList<BleDoorInfo>();
    }

    /** The server's bluetooth-door switch ("0" off) from the last open. */
    public static String getBleOpenStatus() {
        return getString(BLE_OPEN_STATUS);
    }

    public static void putBleOpenStatus(String status) {
        putString(BLE_OPEN_STATUS, status);
    }

    // ---- current house (names of its parts, for showing the address) ----

    public static String getCurrentCommunityName() {
        return getString(CURRENT_COMMUNITY_NAME);
    }

    public static void setCurrentCommunityName(String name) {
        putString(CURRENT_COMMUNITY_NAME, name);
    }

    public static String getCurrentBlockName() {
        return getString(CURRENT_BLOCK_NAME);
    }

    public static void setCurrentBlockName(String name) {
        putString(CURRENT_BLOCK_NAME, name);
    }

    public static String getCurrentBuildName() {
        return getString(CURRENT_BUILD_NAME);
    }

    public static void setCurrentBuildName(String name) {
        putString(CURRENT_BUILD_NAME, name);
    }

    public static String getCurrentUnitName() {
        return getString(CURRENT_UNIT_NAME);
    }

    public static void setCurrentUnitName(String name) {
        putString(CURRENT_UNIT_NAME, name);
    }

    public static String getCurrentRoomName() {
        return getString(CURRENT_ROOM_NAME);
    }

    public static void setCurrentRoomName(String name) {
        putString(CURRENT_ROOM_NAME, name);
    }

    // ---- pay, wallet and services ----

    /** The domain WeChat H5 pay pages must be opened from (sent as their Referer). */
    public static String getWXH5PayAuthDomain() {
        return getString(WX_H5_PAY_AUTH_DOMAIN);
    }

    public static void setWXH5PayAuthDomain(String domain) {
        putString(WX_H5_PAY_AUTH_DOMAIN, domain);
    }

    public static void putHealthUrl(Context context, String url) {
        prefs(context).edit().putString(HEALTH_URL, url).apply();
    }

    /** Alipay accounts cash was taken out to before; empty when none. */
    public static List<String> getToCashAlipayAccount() {
        List<String> list = null;
        String json = getString(TO_CASH_ALIPAY_ACCOUNT);
        // The JSON is the string given to putToCashAlipayAccount. A non-array string fails to
        // parse here and reads as an empty list.
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list != null ? list : new ArrayList<String>();
    }

    /** accountsJson: the JSON array of the accounts. */
    public static void putToCashAlipayAccount(String accountsJson) {
        putString(TO_CASH_ALIPAY_ACCOUNT, accountsJson);
    }

    /** Whether the user has opened the function saveName (name plus user id) before. */
    public static boolean getFunctionIsOpen(String saveName) {
        // Each name gets its own boolean under the "functionOpened_" prefix, and a name never set
        // reads false.
        return prefs().getBoolean(FUNCTION_OPENED_PREFIX + saveName, false);
    }

    public static void setFunctionOpened(String saveName, boolean opened) {
        prefs().edit().putBoolean(FUNCTION_OPENED_PREFIX + saveName, opened).apply();
    }

    // ---- device and app ----

    public static String getDeviceId() {
        return getString(DEVICE_ID);
    }

    public static void putDeviceId(String deviceId) {
        putString(DEVICE_ID, deviceId);
    }

    /** Device type the server expects for Android. */
    public static String getDeviceType() {
        return "1";
    }

    public static String getDeviceName() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemCode() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppName() {
        return AppUtils.getApplicationName();
    }

    /** Result code of the JVerification (one-tap login) SDK init; 8000 means ready, -1 not yet known. */
    public static int getJVerificationInitStatus() {
        // -1 is the default, so a stored result code can be told apart from never having stored
        // one.
        return prefs().getInt(JVERIFICATION_INIT_STATUS, -1);
    }

    public static void setJVerificationInitStatus(int code) {
        prefs().edit().putInt(JVERIFICATION_INIT_STATUS, code).apply();
    }

    /** "HH:mm~HH:mm" in which the welcome ad is not shown, as the user info sends it. */
    public static String getWelcomeTimeRange() {
        return getString(WELCOME_TIME_RANGE);
    }

    public static void setWelcomeTimeRange(String timeRange) {
        putString(WELCOME_TIME_RANGE, timeRange);
    }

    public static String getDownloadPage() {
        return getString(DOWNLOAD_PAGE);
    }

    public static void setDownloadPage(String downloadPage) {
        putString(DOWNLOAD_PAGE, downloadPage);
    }

    public static String getDownloadUri() {
        return getString(DOWNLOAD_URI);
    }

    public static void setDownloadUri(String downloadUri) {
        putString(DOWNLOAD_URI, downloadUri);
    }

    public static boolean isFirstEnter() {
        // Defaults to true on a fresh store. setFirstEnter only ever writes false, so once called
        // this stays false until the key is cleared.
        return prefs().getBoolean(FIRST_ENTER, true);
    }

    public static void setFirstEnter() {
        prefs().edit().putBoolean(FIRST_ENTER, false).apply();
    }

    public static boolean getCameraPermission() {
        return prefs().getBoolean(CAMERA_PERMISSION, false);
    }

    public static void putCameraPermission(boolean granted) {
        prefs().edit().putBoolean(CAMERA_PERMISSION, granted).apply();
    }

    public static void setSecretKey(String secretKey) {
        putString(SECRET_KEY, secretKey);
    }

    /** Server addresses of the ID card photos uploaded when opening the wallet. */
    public static void putFrontImageUrl(String url) {
        // The getter uses the same literal key, so both must change together.
        putString("FrontImageUrl", url);
    }

    public static String getFrontImageUrl() {
        return getString("FrontImageUrl");
    }

    public static void putReverseImageUrl(String url) {
        putString("ReverseImageUrl", url);
    }

    public static String getReverseImageUrl() {
        return getString("ReverseImageUrl");
    }

    // ---- consents ----

    public static boolean isZcykt() {
        // Consents default to false. The agree methods write only true, and no method here sets
        // them back.
        return prefs().getBoolean(ZCYKT, false);
    }

    public static void agreeZcykt() {
        prefs().edit().putBoolean(ZCYKT, true).apply();
    }

    public static boolean isZczns() {
        return prefs().getBoolean(ZCZNS, false);
    }

    public static void agreeZczns() {
        prefs().edit().putBoolean(ZCZNS, true).apply();
    }

    public static void agreePrivacyPolicy() {
        prefs().edit().putBoolean(AGREE_PRIVACY_POLICY, true).apply();
    }

    public static String getAgreePrivacyPolicyTime() {
        return getString(AGREE_PRIVACY_POLICY_TIME);
    }

    public static void setAgreePrivacyPolicyTime(String time) {
        putString(AGREE_PRIVACY_POLICY_TIME, time);
    }

    /** Whether the user agreed to the use named type (camera for scanning, avatar, ...). */
    public static boolean getAgreePrivacyCommon(String type) {
        // Each type is its own boolean under the "agreePrivacy_" prefix. A type never set reads
        // false.
        return prefs().getBoolean(AGREE_PRIVACY_PREFIX + type, false);
    }

    public static void setAgreePrivacyCommon(boolean agree, String type) {
        prefs().edit().putBoolean(AGREE_PRIVACY_PREFIX + type, agree).apply();
    }

    private static final String ORG_ADDRESS_HISTORY = "orgAddressHistory";
    private static final String ORG_ADDRESS_LIST = "orgAddressList";
    /** How many recently chosen addresses are kept. */
    private static final int ORG_ADDRESS_HISTORY_SIZE = 10;

    /** The addresses chosen last, the latest first. */
    public static List<OwnerUserAddressBean> getOrgAddressHistory() {
        return readAddressList(ORG_ADDRESS_HISTORY);
    }

    /** Puts the chosen address first in the history, once. */
    public static void putOrgAddressHistory(OwnerUserAddressBean address) {
        if (address == null) {
            return;
        }
        // The history is read fresh from storage, so back-to-back calls each see the previous
        // write.
        List<OwnerUserAddressBean> history = getOrgAddressHistory();
        List<OwnerUserAddressBean> updated = new ArrayList<>();
        updated.add(address);
        for (OwnerUserAddressBean old : history) {
            // The new address goes first, an older copy of it is skipped, and the rest follow in
            // order until ten are held. For example, [A, B, C] and choosing B gives [B, A, C];
            // with ten stored and a new D, the last old entry drops.
            if (!sameAddress(old, address) && updated.size() < ORG_ADDRESS_HISTORY_SIZE) {
                updated.add(old);
            }
        }
        putString(ORG_ADDRESS_HISTORY, new Gson().toJson(updated));
    }

    /** Keeps the user's org address list as the server gave it. */
    public static void updateOrgAddress(List<OwnerUserAddressBean> addresses) {
        // A null list is stored as "", which readAddressList turns into an empty list.
        putString(ORG_ADDRESS_LIST, addresses == null ? "" : new Gson().toJson(addresses));
    }

    /** The entry of the list that is the address chosen last, or null. */
    public static OwnerUserAddressBean getDefaultAddress(List<OwnerUserAddressBean> addresses) {
        List<OwnerUserAddressBean> history = getOrgAddressHistory();
        // Returns null when there is no list or no history yet.
        if (addresses == null || history.isEmpty()) {
            return null;
        }
        for (OwnerUserAddressBean address : addresses) {
            // Only the newest history entry is compared. The match is by org id and house id, so
            // the entry from the current list is returned, not the stored copy.
            if (sameAddress(address, history.get(0))) {
                return address;
            }
        }
        return null;
    }

    private static boolean sameAddress(OwnerUserAddressBean a, OwnerUserAddressBean b) {
        // TextUtils.equals treats two nulls as equal, so two addresses both lacking an org id and
        // a house id count as the same.
        return TextUtils.equals(a.getOrgId(), b.getOrgId()) && TextUtils.equals(a.getHouseId(), b.getHouseId());
    }

    private static List<OwnerUserAddressBean> readAddressList(String key) {
        List<OwnerUserAddressBean> list = null;
        try {
            // A missing key reads as "", for which Gson returns null; the null check below covers
            // that as well as a parse failure.
            list = new Gson().fromJson(getString(key), new TypeToken<List<OwnerUserAddressBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<OwnerUserAddressBean>() : list;
    }

    private static final String VISITOR_HISTORY = "visitorHistory";
    /** How many visitor names are kept. */
    private static final int VISITOR_HISTORY_SIZE = 10;

    /** The visitor names entered on past passes, the oldest first (callers reverse it). */
    public static List<String> getVisitorList() {
        List<String> list = null;
        try {
            // Read the same way as readAddressList: missing, empty or unparsable data gives a new
            // empty list.
            list = new Gson().fromJson(getString(VISITOR_HISTORY), new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /** Adds name as the newest visitor name, once; the oldest drop off past the limit. */
    public static void putVisitorHistory(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        List<String> list = getVisitorList();
        // Removing the name first leaves a single copy of it, at the end. For example, [a, b, c]
        // plus "a" becomes [b, c, a].
        list.remove(name);
        list.add(name);
        while (list.size() > VISITOR_HISTORY_SIZE) {
            // The oldest names sit at the front, so trimming from index 0 keeps the newest ten. An
            // eleventh distinct name drops the first one.
            list.remove(0);
        }
        putString(VISITOR_HISTORY, new Gson().toJson(list));
    }
}
