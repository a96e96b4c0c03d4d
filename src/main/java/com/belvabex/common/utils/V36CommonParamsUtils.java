/*
 * Builds the shared request parameters: fixed version, company and sign fields, device details,
 * and the token, defCommunityId and defRoomId only when they are non-empty.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.belvabex.common.constant.Constants;

public class V36CommonParamsUtils {

    public static RequestParams getV36CommonParams(Context context) {
        RequestParams params = new RequestParams();
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("companyCode", Constants.companyCode);
        // The sign is computed over the same "2" sent as version, so changing the version means
        // changing this string too.
        params.put("sign", SecureUtils.getSHA("2" + Constants.KEY));
        params.put("mobileType", Constants.REQUEST_COMM);
        params.put("deviceType", PreferenceUtils.getDeviceType());
        params.put("mobileName", PreferenceUtils.getDeviceName());
        params.put("mobileNo", DeviceUtils.getUUID());
        params.put("mobileVersion", PreferenceUtils.getSystemCode());
        params.put("appVersion", DeviceUtils.getVersionName(context));
        // Empty token or preference values are left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
            params.put("token", PreferenceUtils.getToken());
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(context, "defCommunityId", ""))) {
            params.put("defCommunityId", PreferenceUtils.getPrefString(context, "defCommunityId", ""));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(context, "defRoomId", ""))) {
            params.put("defRoomId", PreferenceUtils.getPrefString(context, "defRoomId", ""));
        }
        return params;
    }
}
