/*
 * Shows a vote page in a BridgeWebView. The isPoll extra picks the voting page or the result page
 * under the H5 base URL, and getUrlParams appends the token, signature, vote id and default
 * community and room ids as query parameters. init sets up the WebView so that non-http links go
 * to an ACTION_VIEW intent, http and https links load in place, and a progress bar tracks loading.
 * Back steps through the WebView history before closing the activity.
 */
package com.belvabex.neighbours.main.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

@Route(path = "/uama_neighbour/NeighbourVoteActivity")
public class NeighbourVoteActivity extends BaseActivity {

    private TitleBar titleBar;
    private BridgeWebView webView;
    /**
     * Starts empty and gets the full address appended once in initialized; init runs after that,
     * so loadUrl receives the complete URL.
     */
    private String url = "";
    private ProgressBar progressBar;
    public static final String ISPOLL = "isPoll";
    public static final String VoteId = "VoteId";

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_vote_activity;
    }

    private int isPoll;
    private String voteId;

    @Override
    protected void initialized() {
        // A missing extra defaults to 0, which selects paper.html; any other value selects
        // result.html.
        isPoll = getIntent().getIntExtra(ISPOLL, 0);
        voteId = getIntent().getStringExtra(VoteId);
        if (isPoll == 0) {
            url += AppUtils.getInstance().getH5BaseUrl() + "/vote/paper.html" + getUrlParams();
        } else {
            url += AppUtils.getInstance().getH5BaseUrl() + "/vote/result.html" + getUrlParams();
        }
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        titleBar = (TitleBar) findViewById(com.belvabex.common.R.id.tb_simple_html);
        titleBar.setTitle(R.string.neighbour_vote_title);
        webView = (BridgeWebView) findViewById(com.belvabex.common.R.id.webView);
        progressBar = (ProgressBar) findViewById(com.belvabex.common.R.id.progress_simple_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Schemes other than http and https are handed to the system as an ACTION_VIEW
                // intent. If no app can open the link, the exception is caught and printed, and
                // returning true keeps the WebView from trying to load it.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // The URL is loaded here and true is returned, so the WebView handles the
                    // navigation only once.
                    webView.loadUrl(url);
                    return true;
                }
            }
        });
        webView.loadUrl(TextUtils.isEmpty(url) ? "" : url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden. Below that it is shown again if it was hidden, as
                // happens when a new page starts loading, and then set to the current value.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    private String getUrlParams() {
        // The sign value is the SHA of "2" followed by Constants.KEY, matching the version=2
        // parameter. The default community and room ids fall back to empty strings when they are
        // not stored.
        return "?token=" + PreferenceUtils.getToken() + "&version=2&fieds=version&companyCode=" + Constants.companyCode + "&sign=" + SecureUtils.getSHA("2" + Constants.KEY) + "&mobileType=" + Constants.REQUEST_COMM + "&voteId=" + voteId + "&defCommunityId=" + PreferenceUtils.getPrefString(this, "defCommunityId", "") + "&defRoomId=" + PreferenceUtils.getPrefString(this, "defRoomId", "");
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the previous page inside the WebView and only closes the activity
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
