/*
 * Keeps the signed-in user's session in static fields backed by PreferenceUtils storage, and
 * derives the active community, room, organisation and location from it. setUserInfoHistory stores
 * the whole UserInfo under "user_info_ALL" and copies its ids into preferences. It then saves a
 * location taken either from the owner asset's coordinates or, for login type 1, from the current
 * organisation. Readers use the in-memory copy first, then the stored one, and fall back to a new
 * empty object instead of null. updateCommunity switches community, room and organisation together
 * in preferences and in Server.I, and keys the Retrofit cache by user and community.
 */
package com.belvabex.common.constant;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.hx.communityforhkyn.model.Server;
import com.belvabex.common.entity.LocationInfo;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DataConstants {

    /**
     * In-memory copy of the user, assigned only by setUserInfoHistory; until that runs, every
     * getCurrentUser call reads preferences again.
     */
    private static UserInfo currentUser = null;
    /**
     * Filled by setLocationInfoHistory, or lazily by getLocationInfo on its first call.
     */
    private static LocationInfo currentLocationInfo = null;

    /*机构类型： 0 没有机构，1 公司，2 家族，3表示全部 */
    private static String orgType = "";
    public static final String OrgEmptyType = "0";
    public static final String OrgCompanyType = "1";
    public static final String OrgFamilyType = "2";
    public static final String OrgAll = "3";

    /**
     * 设置用户信息
     *
     * @param currentCmt
     */
    public static void setUserInfoHistory(UserInfo currentCmt) {
        // Storage and cache are both written before the null check, so passing null stores null
        // and empties the cache.
        PreferenceUtils.save("user_info_ALL", currentCmt);
        currentUser = currentCmt;
        if (currentUser != null) {
            /**
             * 更改小区名称
             */
            if (!TextUtils.isEmpty(currentUser.getOwnerAsset().getCommunityId())) {
                // Community id and name are overwritten only when non-empty, so an empty value
                // keeps the previous one; the room id below is written even when empty.
                PreferenceUtils.setCommunityId(currentUser.getOwnerAsset().getCommunityId());
            }
            if (!TextUtils.isEmpty(currentUser.getOwnerAsset().getCommunityName())) {
                PreferenceUtils.setCommunityName(currentUser.getOwnerAsset().getCommunityName());
            }
            PreferenceUtils.setRoomId(currentUser.getOwnerAsset().getRoomId());
            /*设置组织id*/
            PreferenceUtils.putDefOrgId(currentUser.getCurrentOrgInfo().getOrgId());
        }

        // Asset coordinates win when both latitude and longitude are non-empty. Otherwise a login
        // type of 1 with a current organisation takes community and location from that
        // organisation. For example, an asset with latitude "" and login type 1 falls to the
        // organisation branch, and with any other login type no location is saved.
        if (currentUser != null && currentUser.getOwnerAsset() != null &&
                !TextUtils.isEmpty(currentUser.getOwnerAsset().getLatitude()) &&
                !TextUtils.isEmpty(currentUser.getOwnerAsset().getLongitude())) {
            LocationInfo info = new LocationInfo();
            info.areaCode = currentUser.getOwnerAsset().getAreaCode();
            info.latitude = currentUser.getOwnerAsset().getLatitude();
            info.longitude = currentUser.getOwnerAsset().getLongitude();
            DataConstants.setLocationInfoHistory(info);
        } else if (currentUser != null && currentUser.getCurrentOrgInfo() != null
                   && currentUser.getLoginUserType() == 1) {
            if (!TextUtils.isEmpty(currentUser.getCurrentOrgInfo().getCommunityId())) {
                PreferenceUtils.setCommunityId(currentUser.getCurrentOrgInfo().getCommunityId());
            }
            /**
             * 更改小区名称
             */
            if (!TextUtils.isEmpty(currentUser.getCurrentOrgInfo().getCommunityName())) {
                PreferenceUtils.setCommunityName(currentUser.getCurrentOrgInfo().getCommunityName());
            }


            LocationInfo info = new LocationInfo();
            info.areaCode = currentUser.getCurrentOrgInfo().getAreaCode();
            info.latitude = currentUser.getCurrentOrgInfo().getLatitude();
            info.longitude = currentUser.getCurrentOrgInfo().getLongitude();
            DataConstants.setLocationInfoHistory(info);
        }

    }

    public static class AppFunctionName {
        public static String Company_First_Set_Pwd = "company_first_set_pwd";
        public static String HEADER_HUNTER = "head_hunter";
        public static String FAST_CAR = "fast_car";
    }

    /**
     * Display text of the current owner asset, the same text the pass-address lists below use to
     * decide which entry goes first.
     */
    public static String getDefalutPassAddressName() {
        return DataConstants.getCurrentUser().getOwnerAsset().toStringWithCommName();
    }

    /**
     * A stored user is returned but not cached, and with nothing stored a fresh empty UserInfo is
     * returned, so this method never returns null.
     */
    public static UserInfo getCurrentUser() {
        UserInfo info = currentUser;
        if (info == null) {
            if (PreferenceUtils.get("user_info_ALL") == null) {
                return new UserInfo();
            } else {
                return (UserInfo) PreferenceUtils.get("user_info_ALL");
            }
        }
        return info;
    }

    public static OwnerAssetBean getCurrentAssetBean() {
        UserInfo info = DataConstants.getCurrentUser();
        return info.getOwnerAsset();
    }

    public static String getCommunityName() {
        return PreferenceUtils.getCommunityName();
    }

    public static String getCommunityId() {
        return PreferenceUtils.getCommunityId();
    }

    public static String getCommunityType() {
        return orgType;
    }

    public static String getOrgId() {
        return PreferenceUtils.getDefOrgId();
    }

    /**
     * These checks read preferences, not the cached user, so they reflect the last
     * setUserInfoHistory or updateCommunity call.
     */
    public static boolean HasOrgId() {
        return !TextUtils.isEmpty(getOrgId());
    }

    public static boolean hasRoomId() {
        return !TextUtils.isEmpty(PreferenceUtils.getRoomId());
    }

    /**
     * @param communityId
     * @param communityName
     * @param roomId
     * @param orgId
     */
    public static void updateCommunity(String communityId, String communityName, String roomId, String orgId) {
        /*设置社区Id*/
        PreferenceUtils.setCommunityId(communityId);
        // Each id is written to both preferences and Server.I so the two copies stay in step.
        Server.I.setDefCommunityId(communityId);
        /*设置房间Id*/
        PreferenceUtils.setRoomId(roomId);
        Server.I.setDefRoomId(roomId);
        /*设置组织Id*/
        PreferenceUtils.putDefOrgId(orgId);
        Server.I.setDefOrgId(orgId);
        /*设置社区名称*/
        PreferenceUtils.setCommunityName(communityName);
        // The stored service BLE list is cleared on every community switch.
        PreferenceUtils.clearServiceBleList();

        String userId = PreferenceUtils.getLoginUserId();
        // The cache id is plain concatenation: user "u1" with community "c9" gives "u1c9", so
        // cached responses are kept separate per user and community.
        String cacheId  = userId+communityId;
        RetrofitManager.setCacheId(cacheId);
    }

    /**
     * Keeps only examined assets (isExamine 1) in the current community, and inserts at index 0
     * any asset whose display text equals the current asset's. If several match, the last one
     * checked ends up first: matches A then B give [B, A, ...].
     */
    public static List<OwnerAssetBean> getPassAddressBean() {

        List<OwnerAssetBean> passAddressBean = new ArrayList<>();
        List<OwnerAssetBean> alist = DataConstants.getCurrentUser().getOwnerAssetList();
        if (CollectionUtils.hasData(alist)) {
            for (int i = 0; i < alist.size(); i++) {
                OwnerAssetBean ab = alist.get(i);
                if (ab.getIsExamine() == 1 && TextUtils.equals(ab.getCommunityId(), DataConstants.getCommunityId())) {
                    if (ab.toStringWithCommName().equals(DataConstants.getCurrentAssetBean().toStringWithCommName())) {
                        passAddressBean.add(0, ab);
                    } else {
                        passAddressBean.add(alist.get(i));
                    }
                }

            }
        }
        return passAddressBean;
    }

    /**
     * Same filter and order as getPassAddressBean, but returns each asset's display text instead
     * of the asset.
     */
    public static List<String> getPassAddressName() {
        List<String> passAddressName = new ArrayList<>();
        List<OwnerAssetBean> alist = DataConstants.getCurrentUser().getOwnerAssetList();
        if (CollectionUtils.hasData(alist)) {
            for (int i = 0; i < alist.size(); i++) {
                OwnerAssetBean ab = alist.get(i);
                if (ab.getIsExamine() == 1 && TextUtils.equals(ab.getCommunityId(), DataConstants.getCommunityId())) {
                    if (ab.toStringWithCommName().equals(DataConstants.getCurrentAssetBean().toStringWithCommName())) {
                        passAddressName.add(0, ab.toStringWithCommName());
                    } else {
                        passAddressName.add(ab.toStringWithCommName());
                    }
                }

            }
        }
        return passAddressName;
    }

    public static String getUserInvisPhone() {
        UserInfo info = DataConstants.getCurrentUser();
        if (info != null) {
            // Only 11-character numbers are masked, so "13812345678" becomes "138****5678"; any
            // other length or an empty number gives "".
            return (!TextUtils.isEmpty(info.getMobileNum()) && info.getMobileNum().length() == 11) ? (info.getMobileNum().substring(0, 3) + "****" + info.getMobileNum().substring(7, info.getMobileNum().length())) : "";
        }
        return "";

    }

    public static String getUserInPhone() {
        UserInfo info = DataConstants.getCurrentUser();
        if (info != null) {
            // Returns the number unmasked, under the same 11-character rule.
            return (!TextUtils.isEmpty(info.getMobileNum()) && info.getMobileNum().length() == 11) ? info.getMobileNum() : "";
        }
        return "";

    }

    public static int getUserAddressExamine() {
        OwnerAssetBean bean = DataConstants.getCurrentAssetBean();
        return bean.getIsExamine();
    }

    public static void setLocationInfoHistory(LocationInfo info) {
        PreferenceUtils.save("location_info", info);
        currentLocationInfo = info;
    }

    public static LocationInfo getLocationInfo() {
        if (currentLocationInfo == null) {
            // Unlike getCurrentUser, the stored or newly created value is cached here, so later
            // calls skip preferences.
            currentLocationInfo = (LocationInfo) PreferenceUtils.get("location_info");
            if (currentLocationInfo == null) {
                currentLocationInfo = new LocationInfo();
            }
        }
        return currentLocationInfo;
    }
}
