package com.belvabex.common.interfaces;

import com.tencent.smtt.sdk.WebView;

/**
 * Uses the X5 WebView from the Tencent smtt SDK, not android.webkit.WebView.
 */
public interface PageStatusListener {
    /**
     * 页面开始
     *
     * @param webView 当前webview
     * @param url     当前地址
     */
    void onPageStarted(WebView webView, String url);

    /**
     * 加载完毕
     *
     * @param webView 当前webview
     * @param url     当前地址
     */
    void onPageFinished(WebView webView, String url);


}
