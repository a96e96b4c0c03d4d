/*
 * Holds the settings and identity values the app sends with its server requests, as plain string
 * getter and setter pairs. These cover default community, area, location, org and room IDs,
 * version and time, device details, keys, the session token and the image host. Only the token is
 * read by the code shown here.
 */
package com.selsatra.model.base;

/**
 * Description:服务器设置
 */
public interface IServer {

    String getDefCommunityId();

    void setDefCommunityId(String defCommunityId);

    String getDefAreaCode();

    void setDefAreaCode(String defAreaCode);

    String getDefLatitude();

    void setDefLatitude(String defLatitude);

    String getDefLongitude();

    void setDefLongitude(String defLongitude);

    String getVersion();

    void setVersion(String version);

    String getTime();

    void setTime(String time);

    String getMobileNo();

    void setMobileNo(String mobileNo);

    String getCompanyCode();

    void setCompanyCode(String companyCode);

    String getAppVersion();

    void setAppVersion(String appVersion);

    String getMobileType();

    void setMobileType(String mobileType);

    String getMobileVersion();

    void setMobileVersion(String mobileVersion);

    String getMobileName();

    void setMobileName(String mobileName);

    String getSha_key();

    void setSha_key(String sha_key);

    /**
     * AccountAuthHeaderInterceptor calls this on every request. An empty or null value means the
     * request goes out without the access_token header.
     */
    String getToken();

    void setToken(String token);

    String getUrlImageHost();

    void setUrlImageHost(String urlImageHost);

    String getJpushAppKey();

    void setJpushAppKey(String jPushAppKey);

    String getAccountUuid();

    void setAccountUuid(String accountUuid);

    String getDefOrgId();

    void setDefOrgId(String defOrgId);

    String getDefRoomId();

    void setDefRoomId(String defRoomId);

    String getWeiXinAppSecret();

    void setWeiXinAppSecret(String weiXinAppSecret);

    String getWeiXinAppId();

    void setWeiXinAppId(String weiXinAppId);
}
