/*
 * Carries one code string, fixed at construction and with no setter.
 */
package com.belvabex.common.event;

/**
 * 微生活健康码跳转使用
 */
public class LifeHealthQRCodeEvent {

    private String code;

    public LifeHealthQRCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
