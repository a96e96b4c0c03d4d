/*
 * Puts a title and a content string into a CommonWebInfo and passes it, with the context and web
 * view, to WebViewTemplateUtils.loadTemplate.
 */
package com.braberel.utils;

import android.content.Context;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class WebviewSettingAttrUtils {
	public static void initwWebViewAttr(Context context, BridgeWebView webView, String strWebTitle, String strWebContent){
		CommonWebInfo webInfo = new CommonWebInfo();
		webInfo.setTitle(strWebTitle);
		webInfo.setContent(strWebContent);
		
		WebViewTemplateUtils.loadTemplate(context, webView, webInfo);
	}
}
