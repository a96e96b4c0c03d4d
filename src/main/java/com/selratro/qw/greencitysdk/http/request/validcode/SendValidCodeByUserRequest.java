/*
 * Gathers the real name, card number, template id and app id for a validation-code request. The
 * first three setters return this for chaining; setAppId returns void, so it is called separately
 * or last.
 */
package com.selratro.qw.greencitysdk.http.request.validcode;

public class SendValidCodeByUserRequest {


    private static final long serialVersionUID = -2875388238900147655L;

    /**
     * Stored exactly as given, with no trimming or format check.
     */
    private String realName;

    private String cardNo;

    private String templateId;

    private String appId;

    public String getRealName() {
        return realName;
    }

    public SendValidCodeByUserRequest setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getCardNo() {
        return cardNo;
    }

    public SendValidCodeByUserRequest setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public String getTemplateId() {
        return templateId;
    }

    public SendValidCodeByUserRequest setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
