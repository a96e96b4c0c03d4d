/*
 * Request body that checks an entered SMS code; it repeats SendValidCodeRequest's phone and
 * templateId fields and adds validCode.
 */
package com.selratro.qw.greencitysdk.http.request.validcode;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 校验短信验证码请求
 */
public class CheckValidCodeRequest extends BaseHttpRequest {
    /**
     * Fixes the serialized form; changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 304590519368761639L;

    private String phone;// 手机号
    private String validCode;// 短信验证码
    private String templateId;// 短信模板id

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
