/*
 * Carries one package-private flag with accessors; it defaults to false.
 */
package com.belvabex.common.entity;

/**
 * 用于判断是否需要返回WebView
 */

public class WebViewBackStateInfo {
    /** 是否需要返回WebView */
    boolean state;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
