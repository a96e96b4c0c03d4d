/*
 * Shows a piece of content inside a bundled HTML template in a BridgeWebView. loadTemplate first
 * configures the view and registers a client whose image taps open a preview popup. It then parses
 * the asset simple_h5_template.html with jsoup, replaces the text of each element whose own text
 * contains "{{body}}" with the content, and loads the resulting HTML as a string. A null
 * CommonWebInfo or an unreadable asset leaves the view configured but empty.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

public class SimpleWebViewTemplateUtils {

    /**
     * Configuration runs before loading, so the bridge client and its listener are in place when
     * the page starts loading.
     */
    public static void loadTemplate(Context context, BridgeWebView webview, CommonWebInfo commonWebInfo){
        initWebview(context,webview);
        setH5Data(context,webview,commonWebInfo);
    }

    /**
     * Configures the page for local template content: file access, DOM storage and no caching.
     * The compatibility mixed content mode is set only on API 21 and later.
     */
    public static void initWebview(Context context, BridgeWebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // In compatibility mode http images may load inside an https page, but not http
            // scripts.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The bridge client is bound to this view and installed as its WebViewClient before the
        // listener is registered. Only the image-click callback acts; the two load callbacks do
        // nothing.
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(context, webView);
        webView.setWebViewClient(bridgeWebViewClient);
        bridgeWebViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {

            }

            @Override
            public void setLoadFail() {

            }

            @Override
            public void webviewImageClick(List<String> imageUrlList, int position) {
                // Opens a preview over all images reported by the page, starting at the tapped
                // index.
                ImagePreviewPopup ipp = new ImagePreviewPopup(context, imageUrlList, position);
                ipp.show();
            }
        });
    }

    private static void setH5Data(Context context, BridgeWebView webView, CommonWebInfo commonWebInfo) {
        // With no info there is nothing to fill in, so no page is loaded.
        if (commonWebInfo == null) {
            return;
        }
        try {
            Document document =
                    Jsoup.parse(context.getResources().getAssets().open("simple_h5_template.html"), "UTF-8", "");
            // Every element whose own text contains the placeholder is matched. text() then
            // replaces that element's whole content with the content string, not just the
            // placeholder.
            Elements contentElements = document.getElementsContainingOwnText("{{body}}");
            for (Element contentElement : contentElements) {
                contentElement.text(commonWebInfo.getContent());
            }
            // Clears the map of jsoup's base escape mode before html(), so characters in that map
            // are not written back as named entities. The map is static, so the change holds for
            // all later jsoup output in the process.
            Entities.EscapeMode.base.getMap().clear();
            String h5Body = document.html();
            // No base URL is given, so the HTML is loaded as a data string with UTF-8 declared in
            // the MIME type.
            webView.loadDataWithBaseURL(null, h5Body, "text/html;charset=UTF-8", null, null);

        } catch (IOException e) {
            // A missing or unreadable asset is only logged, which leaves the view blank.
            e.printStackTrace();
        }
    }
}
