/*
 * Request body for real-name verification of the one-card account. Besides the person's name, ID
 * number and phone, it carries the SMS template id, the entered code and the token from a passed
 * SMS check; its tel, telCode and templateId line up with the phone, validCode and templateId
 * fields of CheckValidCodeRequest.
 */
package com.selratro.qw.greencitysdk.http.request.card;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 一卡通实名认证请求
 */
public class AuthRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 2293858932152490166L;

    private String appId;// 应用id
    private String templateId;// 短信模板id
    private String smsPassToken;// 短信校验通过token
    /**
     * This class applies no format check to the ID number.
     */
    private String idCard;// 身份证号
    private String realName;// 真实姓名
    private String tel;// 手机号
    private String telCode;// 短信验证码

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getSmsPassToken() {
        return smsPassToken;
    }

    public void setSmsPassToken(String smsPassToken) {
        this.smsPassToken = smsPassToken;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTelCode() {
        return telCode;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }
}
