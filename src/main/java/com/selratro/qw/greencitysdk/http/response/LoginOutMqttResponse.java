/*
 * Serializable holder for a logout message delivered over MQTT, carrying description, result flag,
 * type code and content strings. Every setter except setContent returns this for chaining.
 */
package com.selratro.qw.greencitysdk.http.response;

import java.io.Serializable;

public class LoginOutMqttResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String desc;//描述

    /**
     * The flag and type codes are strings, so callers compare them with equals against "0", "1",
     * "3" or "4" rather than numerically.
     */
    private String result;//成功失败标识   0 失败  1 成功

    private String type;//类型 3 在其他地方登陆  4 账号被禁

    private String content;

    public String getDesc() {
        return desc;
    }

    public LoginOutMqttResponse setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getResult() {
        return result;
    }

    public LoginOutMqttResponse setResult(String result) {
        this.result = result;
        return this;
    }

    public String getType() {
        return type;
    }

    public LoginOutMqttResponse setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
