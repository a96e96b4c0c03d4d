package com.selratro.qw.greencitysdk.http;

import com.selratro.ccks.SE;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.L;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.http.JsonToString;

public class AuthHeader extends JsonToString {
    /**
     * Holds the device id shared by all headers; getInstance returns a fresh header per call,
     * so concurrent requests building headers do not overwrite each other's fields.
     */
    private static AuthHeader instance = new AuthHeader();

    // tcpk
    private String cpkid;

    //验证信息的时间戳
    private String timestamp;

    //bodyHash
    private String hashBody;

    private String appId = "YOUR_APP_ID";
    private String channelId = "10001";
    private String version = "3.0";
    private String appVersion = "1.0.5-lc-pro";
    private String osType = "android";
    private String cuserId;
    private String deviceId;

    private AuthHeader() {
    }

    public static AuthHeader getInstance() {
        AuthHeader header = new AuthHeader();
        header.deviceId = instance.deviceId;
        return header;
    }

    public AuthHeader userCpkId() {
        SE userSe = SDKUser.getUserSe();
        if (userSe != null) {
            // If no user SE is present the cpkid is cleared.
            cpkid = userSe.getCurrentId();
        } else {
            cpkid = null;
        }
        L.i("authheader", "cpkid=" + this.cpkid);
        return this;
    }

    public AuthHeader timeStamp() {
        // Time to milliseconds followed by a fixed six-length suffix from CommonUtils, so two
        // calls in the same instant still differ.
        timestamp = HttpAccessConstant.GetNowTimeStamp() + CommonUtils.getFixLenthString(6);
        return this;
    }

    /**
     * Stores the caller-supplied hash as given; nothing here computes it.
     */
    public AuthHeader hashBody(String hashBody) {
        this.hashBody = hashBody;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        instance.deviceId = deviceId;
    }

    public AuthHeader cUserId(String cUserId) {
        this.cuserId = cUserId;
        return this;
    }
}
