package com.belvabex.weight.uama_webview;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * WebViewClient of {@link BridgeWebView}: carries the bridge's yy:// signals, injects the bridge
 * script and the image-click script when a page finishes, and reports load end, load failure and
 * image clicks to a {@link WebClientListener}.
 */
public class BridgeWebViewClient extends WebViewClient {

    /** Bridge handler the injected image script calls with {urls:[...], index:n}. */
    static final String IMAGE_CLICK_HANDLER = "_app_image_click";

    /**
     * Gives every img on the page an onclick that sends the list of all image sources and the
     * tapped index through the bridge; it looks for the bridge at click time, so taps work once
     * the bridge script has run.
     */
    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(n){imgs[n].onclick=function(){"
            + "if(window.WebViewJavascriptBridge){window.WebViewJavascriptBridge.callHandler('"
            + IMAGE_CLICK_HANDLER + "',JSON.stringify({urls:urls,index:n}));}};})(j);}"
            + "})();";

    public interface WebClientListener {
        void setLoadFail();

        void pageLoadFinished();

        void webviewImageClick(List<String> imageUrlList, int position);
    }

    protected Context mContext;
    private final BridgeWebView webView;
    private WebClientListener webClientListener;
    /**
     * True from an error until the next page start.
     */
    private boolean loadFailed;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
        this.mContext = context;
        this.webView = webView;
        // Registered on construction, so the handler exists before any page can call it.
        webView.registerHandler(IMAGE_CLICK_HANDLER, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                onImageClick(data);
            }
        });
    }

    public void registWebClientListener(WebClientListener listener) {
        this.webClientListener = listener;
    }

    /**
     * Example: a tap on the second of three images gives the three URLs and position 1; a missing
     * urls array gives an empty list, and a missing index gives 0.
     */
    private void onImageClick(String data) {
        if (webClientListener == null || data == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("urls");
            List<String> urls = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                urls.add(array.optString(i));
            }
            webClientListener.webviewImageClick(urls, object.optInt("index", 0));
        } catch (JSONException ignored) {
            // not a click message of the injected script
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String decoded = url;
        try {
            // URLDecoder turns + into a space, so a literal + is kept by encoding it first.
            decoded = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            // keep the raw url
        }
        if (decoded.startsWith(BridgeUtil.YY_FETCH_QUEUE)) {
            webView.handlerReturnData(url);
            return true;
        }
        if (decoded.startsWith(BridgeUtil.YY_SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(BridgeUtil.BRIDGE_JS);
        view.loadUrl(IMAGE_CLICK_JS);
        webView.onBridgeLoaded();
        // A failed load is reported only through setLoadFail, not as finished.
        if (webClientListener != null && !loadFailed) {
            webClientListener.pageLoadFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadFailed = true;
        if (webClientListener != null) {
            webClientListener.setLoadFail();
        }
    }
}
