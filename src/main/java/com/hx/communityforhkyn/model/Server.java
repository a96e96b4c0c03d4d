package com.hx.communityforhkyn.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.belvabex.common.utils.AppUtils;
import com.hx.communityforhkyn.model.repository.IHttpService;
import com.selsatra.model.base.IServer;

/**
 * Description:服务器设置
 * <p>
 * Settings of the hx back end (GF bank, decoration, property payment, person info, face, KLMY)
 * and the holder of its IHttpService. The API address is not kept here: it is read from the
 * app's address setting (AppUtils.getBaseUrl()) every time it is asked for. The user and room
 * values are written by the app (MainFramentPresenter, DataConstants) and sent by the
 * interceptors on every request.
 */
public enum Server implements IServer {
    I;

    private String id;
    private String defCommunityId;
    private String defAreaCode;
    private String defLatitude;
    private String defLongitude;
    private String defOrgId;
    private String defRoomId;
    private String version;
    private String time;
    private String mobileNo;
    private String companyCode;
    private String appVersion;
    private String mobileType;
    private String mobileVersion;
    private String mobileName;
    private String sha_key;
    private String token;
    private String urlImageHost;
    private String jpushAppKey;
    private String accountUuid;
    private String weiXinAppSecret;
    private String weiXinAppId;

    private IHttpService httpService;
    /**
     * The API address httpService was built with; a new one is built when the address changes.
     */
    private String httpServiceAddress;

    /**
     * API 接口地址, from the app's one address setting.
     */
    public String getApiAddress() {
        return AppUtils.getInstance().getBaseUrl();
    }

    /**
     * The server root (the app's second base address) without the trailing "/", so callers can
     * append "/h5new/...".
     */
    public String getApiHost() {
        String host = AppUtils.getInstance().getBaseUrl2();
        if (host != null && host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * True when the app is built debuggable: request bodies are then logged and the device proxy
     * is honoured (IHttpService.Factory).
     */
    public boolean getDisDebug() {
        Context context = AppUtils.context;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The service for the current API address. It is built on first use and again whenever the
     * address setting has changed since it was built.
     */
    public synchronized IHttpService getHttpService() {
        String address = getApiAddress();
        if (httpService == null || !TextUtils.equals(address, httpServiceAddress)) {
            httpService = IHttpService.Factory.create();
            httpServiceAddress = address;
        }
        return httpService;
    }

    /**
     * 登录用户id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getDefCommunityId() {
        return defCommunityId;
    }

    @Override
    public void setDefCommunityId(String defCommunityId) {
        this.defCommunityId = defCommunityId;
    }

    @Override
    public String getDefAreaCode() {
        return defAreaCode;
    }

    @Override
    public void setDefAreaCode(String defAreaCode) {
        this.defAreaCode = defAreaCode;
    }

    @Override
    public String getDefLatitude() {
        return defLatitude;
    }

    @Override
    public void setDefLatitude(String defLatitude) {
        this.defLatitude = defLatitude;
    }

    @Override
    public String getDefLongitude() {
        return defLongitude;
    }

    @Override
    public void setDefLongitude(String defLongitude) {
        this.defLongitude = defLongitude;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getMobileNo() {
        return mobileNo;
    }

    @Override
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @Override
    public String getCompanyCode() {
        return companyCode;
    }

    @Override
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Falls back to the version name the app registered in AppUtils.
     */
    @Override
    public String getAppVersion() {
        return appVersion != null ? appVersion : AppUtils.getInstance().getAppVersionName();
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String getMobileType() {
        return mobileType;
    }

    @Override
    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    @Override
    public String getMobileVersion() {
        return mobileVersion;
    }

    @Override
    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    @Override
    public String getMobileName() {
        return mobileName;
    }

    @Override
    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    /**
     * Falls back to the key the app registered in AppUtils.
     */
    @Override
    public String getSha_key() {
        return sha_key != null ? sha_key : AppUtils.getInstance().getConfig().sha_key;
    }

    @Override
    public void setSha_key(String sha_key) {
        this.sha_key = sha_key;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 图片服务器地址. Unless set, the server root (getApiHost()), since uploaded images are given
     * back as paths on it.
     */
    @Override
    public String getUrlImageHost() {
        return urlImageHost != null ? urlImageHost : getApiHost();
    }

    @Override
    public void setUrlImageHost(String urlImageHost) {
        this.urlImageHost = urlImageHost;
    }

    /**
     * Falls back to the key the app registered in AppUtils.
     */
    @Override
    public String getJpushAppKey() {
        return jpushAppKey != null ? jpushAppKey : AppUtils.getInstance().getConfig().jpushAppKey;
    }

    @Override
    public void setJpushAppKey(String jPushAppKey) {
        this.jpushAppKey = jPushAppKey;
    }

    @Override
    public String getAccountUuid() {
        return accountUuid;
    }

    @Override
    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    @Override
    public String getDefOrgId() {
        return defOrgId;
    }

    @Override
    public void setDefOrgId(String defOrgId) {
        this.defOrgId = defOrgId;
    }

    @Override
    public String getDefRoomId() {
        return defRoomId;
    }

    @Override
    public void setDefRoomId(String defRoomId) {
        this.defRoomId = defRoomId;
    }

    @Override
    public String getWeiXinAppSecret() {
        return weiXinAppSecret;
    }

    @Override
    public void setWeiXinAppSecret(String weiXinAppSecret) {
        this.weiXinAppSecret = weiXinAppSecret;
    }

    /**
     * Falls back to the WeChat app id the app registered in AppUtils.
     */
    @Override
    public String getWeiXinAppId() {
        return weiXinAppId != null ? weiXinAppId : AppUtils.getInstance().getWxAppId();
    }

    @Override
    public void setWeiXinAppId(String weiXinAppId) {
        this.weiXinAppId = weiXinAppId;
    }
}
