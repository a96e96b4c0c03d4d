package com.belvabex.user.view;

import android.content.Context;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.user.R;

/**
 * The identities a user can register with. getUserIdentity turns the identity text shown on the
 * register screens (one of the entries offered in RegisterCompleteActivity's picker) into the user
 * type code the server takes: owner 1, family member 2, tenant 3, partner 4, guest 5; any other
 * text gives -1.
 */
public class IdentifyChooseActivity {

    public static int getUserIdentity(String role) {
        Context context = AppUtils.getAppContext();
        if (role == null || context == null) {
            return -1;
        }
        if (role.equals(context.getString(R.string.uama_user_owner))) {
            return 1;
        } else if (role.equals(context.getString(R.string.uama_user_family_members))) {
            return 2;
        } else if (role.equals(context.getString(R.string.uama_user_tenants))) {
            return 3;
        } else if (role.equals(context.getString(R.string.uama_user_partner))) {
            return 4;
        } else if (role.equals(context.getString(R.string.uama_user_guest))) {
            return 5;
        }
        return -1;
    }
}
