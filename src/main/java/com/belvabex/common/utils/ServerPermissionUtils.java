/*
 * Interprets the status of a server response and clears the stored login session. handResult turns
 * a null status, message or code into an empty string, packs the three into a Bundle and branches
 * on the status. "100" is only logged; "102", "108" and "109" open the permission dialog route
 * with that Bundle; "-2" toasts a server error; any other status toasts the server message unless
 * it contains one of several listed phrases. Only "102" returns true. clearUserInfo drops the
 * push-related preferences first, then the session keys and other cached user state, and opens the
 * login page last.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.braberel.uamautil.common.ToastUtil;
import com.orhanobut.logger.Logger;
import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;

public class ServerPermissionUtils {

    /**
     * Returns true only for "102", even though "108" and "109" open the same dialog. Example: a
     * null status becomes "" and falls to the default branch.
     */
    public static boolean handResult(Context context, BaseResp baseResp) {
        String status = StringUtils.newString(baseResp.getStatus());
        String message = StringUtils.newString(baseResp.getMsg());
        String msgCode = StringUtils.newString(baseResp.getMsgCode());
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("message", message);
        bundle.putString("msgCode", msgCode);
        // status is never null here because newString mapped null to "", so the String switch
        // cannot throw.
        switch (status) {
            case "100":
                Log.d("ApiStatusInterceptor", "intercept: " + status);
                break;
            case "102":
                ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
                return true;
            case "108":
            case "109":
                ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
                break;
            case "-2":
                ToastUtil.show(context, R.string.net_server_error);
                break;
            default:
                // By operator precedence, the isEmpty check guards only the first two phrases. The
                // later contains calls are still safe because newString never yields null. A
                // message with none of the phrases is toasted, and an empty one shows the generic
                // retry string instead.
                if ((!TextUtils.isEmpty(message) && (message.contains("余额不能超过指定") || message.contains("支付密码不正确")) || message.contains("账户升级") || message.contains("金额超过2000元限额"))) {
                    Logger.e("#########");
                } else {
                    ToastUtils.showTextToast(context, TextUtils.isEmpty(message) ? context.getString(R.string.loading_failure_retry_after) :message);
                }
                break;
        }
        return false;
    }

    /**
     * Removes three keys: the ones returned by getAlias() and getRegistrationID(), plus the
     * literal "RegistrationID".
     */
    public static void clearJPushLinkResult() {
        PreferenceUtils.removePreference(AppUtils.getAppContext(), PreferenceUtils.getAlias());
        PreferenceUtils.removePreference(AppUtils.getAppContext(), PreferenceUtils.getRegistrationID());
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "RegistrationID");
    }

    public static void uploadRegistrationID(Context context) {

    }

    /**
     * 清除用户信息(注意顺序)
     */
    public static void clearUserInfo(Context mContext) {
        clearJPushLinkResult();
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "token");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "alias");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "useId");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "defCommunityId");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "COMMUNITY_NAME");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "defRoomId");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "defOrgId");

        // With the stored keys gone, the remaining shared state is reset: the first-enter flag,
        // the push alias, the network cache id, the stored BLE list, the user history and the
        // stored user info.
        PreferenceUtils.setFirstEnter();
        JPushInterface.deleteAlias(AppUtils.getAppContext(), 2);
        RetrofitManager.setCacheId(null);
        PreferenceUtils.clearServiceBleList();
        DataConstants.setUserInfoHistory(null);
        PreferenceUtils.removeUserInfo(AppUtils.getAppContext());
        ShortcutUtil.Companion.removeShortcut(mContext);
        // Opening the login page is the final step, so it runs only after every stored and cached
        // session value above has been cleared.
        LoginHelper.enterLoginPage(mContext, true);
    }
}
