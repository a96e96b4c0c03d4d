/*
 * Shows an arbitrary page, taken from the "webUrl" extra, in a bridge-enabled WebView. The toolbar
 * title comes from the "title" extra, or from a default string when that extra is null or empty.
 * initMiddle configures the WebView settings, a progress-tracking chrome client, a download
 * handler and the bridge client, and calls BridgeWebViewUtils.getLocation before loading the URL.
 * Load progress drives the ProgressBar, and image taps open a preview popup.
 */
package com.ixletra;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

public class CaptureUrlActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback,
        BridgeWebViewClient.WebClientListener {
    BridgeWebView webView;

    ProgressBar loadingImageView;

    FusionTextView button;

    private String title;
    private String webUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode_protocol;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra and an empty string, and either case falls
        // back to the web_link string.
        if (TextUtils.isEmpty(title)) {
            StyleUtil.customStyleWithLeftText(this, getString(R.string.web_link), getString(R.string.common_cancel));
        } else {
            StyleUtil.customStyleWithLeftText(this, title, getString(R.string.common_cancel));
        }

        initMiddle();
    }


    private void initMiddle() {

        webUrl = getIntent().getStringExtra("webUrl");

        webView = this.findViewById(R.id.protocol);
        this.loadingImageView = this.findViewById(R.id.loadingImageView);
        webView.getSettings().setJavaScriptEnabled(true);//可用js
        webView.getSettings().setDomStorageEnabled(true);//开启DOM存储
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The chrome client is set before loadUrl, so progress from the first load already reaches
        // the ProgressBar.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download URLs are opened externally through ACTION_VIEW;
                // other schemes and null are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        BridgeWebViewClient webviewClient = new BridgeWebViewClient(mContext, webView);
        webviewClient.registWebClientListener(this);
        webView.setWebViewClient(webviewClient);
        // Called with the WebView before the page is loaded below.
        BridgeWebViewUtils.getLocation(mContext, webView);
        webView.loadUrl(webUrl);
        button = this.findViewById(R.id.agree);
        button.setVisibility(View.GONE);
    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {

    }

    @Override
    public void webviewImageClick(List<String> images, int position) {
        ImagePreviewPopup previewPopup = new ImagePreviewPopup(this, images, position);
        previewPopup.show();
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> valueCallback) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> valueCallback) {

    }

    /**
     * Chrome client that mirrors page load progress onto loadingImageView while keeping the base
     * bridge behaviour.
     */
    class MyWebChromeClient extends BridgeWebChromeClient {

        MyWebChromeClient() {
            super(CaptureUrlActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and sets it, e.g.
            // 40 makes it visible at 40.
            if (null != loadingImageView) {
                if (newProgress == 100) {
                    loadingImageView.setVisibility(View.GONE);
                } else {
                    if (loadingImageView.getVisibility() == View.GONE) {
                        loadingImageView.setVisibility(View.VISIBLE);
                    }
                    loadingImageView.setProgress(newProgress);
                }
            }
            // The base onProgressChanged still runs after the bar update.
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Same teardown order as in CaptureUrl2Activity: pause, remove child views, destroy, then null
     * the field; exceptions are only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back walks the WebView history first and finishes the activity only when no earlier page
     * remains.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
