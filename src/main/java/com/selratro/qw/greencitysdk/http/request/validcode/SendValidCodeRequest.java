/*
 * Request body that asks for an SMS code to be sent to a phone under a given template;
 * CheckValidCodeRequest carries the same two fields plus the entered code.
 */
package com.selratro.qw.greencitysdk.http.request.validcode;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 发送短信验证码请求
 */
public class SendValidCodeRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 5659770538110999141L;

    private String phone;// 手机号
    private String templateId;// 短信模板id

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
