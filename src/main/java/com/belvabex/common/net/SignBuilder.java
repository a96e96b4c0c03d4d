package com.belvabex.common.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The values every request to the app server carries (token, current community and room,
 * company, device and version, time, sign): as headers of a Retrofit request, as a map, or as the
 * query string handed to the H5 pages.
 */
public class SignBuilder {

    /** The common values; token, community and room only when they are set. */
    public static Map<String, String> getBaseMap(Context context, String time) {
        Map<String, String> map = new LinkedHashMap<>();
        String token = PreferenceUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        String defCommunityId = PreferenceUtils.getCommunityId();
        if (!TextUtils.isEmpty(defCommunityId)) {
            map.put("defCommunityId", defCommunityId);
        }
        String defRoomId = PreferenceUtils.getRoomId();
        if (!TextUtils.isEmpty(defRoomId)) {
            map.put("defRoomId", defRoomId);
        }
        map.put("companyCode", Constants.companyCode);
        map.put("mobileType", "2");
        map.put("mobileVersion", PreferenceUtils.getSystemCode());
        map.put("appVersion", DeviceUtils.getVersionName(context));
        map.put("mobileNo", DeviceUtils.getUUID());
        map.put("mobileName", PreferenceUtils.getDeviceName());
        map.put("time", time);
        map.put("sign", SecureUtils.getSHA("2" + Constants.KEY));
        return map;
    }

    /** Sets (replacing what the caller put there) the common headers on the builder and builds the request. */
    public static Request newBuilder(Context context, Request.Builder builder, String time) {
        for (Map.Entry<String, String> entry : getBaseMap(context, time).entrySet()) {
            builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }

    /** "token=..&defCommunityId=..&..." for the URL of an H5 page (no leading '&' or '?'). */
    public static String h5GetAppendHeader(Context context) {
        return h5GetAppendHeader(context, null);
    }

    /** As h5GetAppendHeader(Context), with the given community in place of the current one when not empty. */
    public static String h5GetAppendHeader(Context context, String communityId) {
        Map<String, String> map = getBaseMap(context, Long.toString(System.currentTimeMillis() / 1000L));
        if (!TextUtils.isEmpty(communityId)) {
            map.put("defCommunityId", communityId);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }
}
