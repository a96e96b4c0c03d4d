/*
 * Sets up a bridge WebView for the business authentication page. initWebview turns on the settings
 * the page needs, initX5Video lets media play without a tap, and loadTemplate passes content
 * loading to WebViewTemplateUtils unchanged.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.os.Build;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 商家认证网页的 WebView 设置；模板内容的加载与 WebViewTemplateUtils 相同
 */
public class BusinessAuthWebViewUtils {

    /**
     * 只设置 WebSettings，WebViewClient 与 WebChromeClient 由页面自己设置
     */
    public static void initWebview(Context context, BridgeWebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so that scripts in the loaded page run.
        webSettings.setJavaScriptEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持Dom操作
        webSettings.setDomStorageEnabled(true);
        //关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //https页面中仅允许加载http的图片等被动内容，不加载http的脚本与框架
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mode constant comes from android.webkit, while the settings object is the SDK's
            // own WebSettings class. The API level check keeps the call off devices older than
            // Lollipop.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 网页中的视频无需点击即可播放
     */
    public static void initX5Video(BridgeWebView webView) {
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo commonWebInfo, OperaterClickListener listener) {
        WebViewTemplateUtils.loadTemplate(context, webView, commonWebInfo, listener);
    }
}
