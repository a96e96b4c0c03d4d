/*
 * Holds the service-registration reply's values directly on the response object rather than in a
 * nested payload, since it extends BaseLegionResponse instead of the generic BaseResponse. Every
 * field is a String, the status flags included, so callers compare them against string codes such
 * as "1" or "0" rather than booleans or numbers.
 */
package com.selratro.qw.greencitysdk.http.response.user;

import com.selratro.qw.greencitysdk.http.BaseLegionResponse;

/**
 * 服务注册（apps/o/c/user/v1/getBusinessParam）的结果：SDK会话与用户在邑卡通的状态。
 * LauchActivityUtils 把这些值存入 SDK 的 SharedPreferences，各页面从那里读取。
 */
public class ServiceRegisterResponse extends BaseLegionResponse {

    private String token;// SDK会话token（X-APP-TOKEN）
    private String userId;// SDK用户id（MQTT主题）
    private String authStatus;// 实名认证状态，"1" 已认证
    private String pwdStatus;// 支付密码状态，"0" 未设置
    private String cardId;// 已领取的定制卡卡号
    /**
     * These two claim flags use "0" for the positive case, card claimed or present, so a null or
     * otherwise missing value must not be read as claimed.
     */
    private String isClaimbrhCard;// "0" 已领取本网点/品牌的卡
    private String isClaimCards;// "0" 卡包中已有卡
    private String realName;// 真实姓名
    private String mobile;// 手机号

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIsClaimbrhCard() {
        return isClaimbrhCard;
    }

    public void setIsClaimbrhCard(String isClaimbrhCard) {
        this.isClaimbrhCard = isClaimbrhCard;
    }

    public String getIsClaimCards() {
        return isClaimCards;
    }

    public void setIsClaimCards(String isClaimCards) {
        this.isClaimCards = isClaimCards;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
