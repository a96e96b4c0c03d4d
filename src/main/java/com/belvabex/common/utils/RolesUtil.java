package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvabex.common.constant.ActivityPath;

/**
 * Checks of what the user may do: signed in at all, and with an identity (a room of a
 * community) for the owner services. The interceptors open the screen that resolves the lack.
 */
public class RolesUtil {

    public static boolean isLogin() {
        return PreferenceUtils.hasToken();
    }

    /** True when signed in; otherwise opens the login screen and returns false. */
    public static boolean loginInterceptor(Context context) {
        if (isLogin()) {
            return true;
        }
        ArouterUtils.startActivity(ActivityPath.UserConstant.LoginActivity);
        return false;
    }

    /** True when the user has a room; otherwise opens the role (identity) choice and returns false. */
    public static boolean hasIdentity() {
        return hasIdentity(AppUtils.getAppContext());
    }

    public static boolean hasIdentity(Context context) {
        if (!TextUtils.isEmpty(PreferenceUtils.getRoomId())) {
            return true;
        }
        ArouterUtils.startActivity(ActivityPath.UserConstant.ChooseRoleActivity);
        return false;
    }

    /** True when the user belongs to an organization (has a default one). */
    public static boolean hasOrg() {
        return !TextUtils.isEmpty(PreferenceUtils.getDefOrgId());
    }

    /** True when the user is associated with (belongs to) an organization. */
    public static boolean hasAssociated() {
        return hasOrg();
    }

    /** True when associated; otherwise opens the join-an-organisation search and returns false. */
    public static boolean hasAssociated(Context context) {
        if (hasAssociated()) {
            return true;
        }
        goConcern(context);
        return false;
    }

    /** True when the post was published by an organisation account (subTopicType 1, autonomy). */
    public static boolean isOrgPublish(int subTopicType) {
        return subTopicType == 1;
    }

    /** True when the user may act for an organisation (belongs to one). */
    public static boolean hasRepresentation() {
        return hasOrg();
    }

    /** Opens the join-an-organisation (community) search. */
    public static void goConcern(Context context) {
        ArouterUtils.startActivity("/uama_organization/OrgSearchActivity");
    }
}
