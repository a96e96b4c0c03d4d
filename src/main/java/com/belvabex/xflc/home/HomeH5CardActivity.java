/*
 * Shows a paged web card inside a pull-to-refresh scroll view, and sizes the web view to the
 * height the page reports. initialized reads the address from the "cardH5Url" intent extra, sets
 * up the bridge and starts an auto refresh. When the page calls "_app_init_call", page 1 is pushed
 * through "_h5_reloadNextPage". The page reports its height and paging state through
 * "_app_home_h5_card" into webPageInfo. A bottom bounce calls onPageIndexAdd, which requests the
 * next page for as long as webPageInfo says one exists.
 */
package com.belvabex.xflc.home;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

public class HomeH5CardActivity extends BaseActivity implements
        BridgeWebChromeClient.FileChooserCallback, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener {
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.loading_footer)
    LoadingFooter loadingFooter;
    /**
     * Card page address taken from the intent; onRefresh compares it with the web view's current
     * URL to choose between reload and full reload.
     */
    String cardUrl;
    /**
     * Last paging state the page reported. It stays null until the first report, and while null
     * onRefresh takes the full-reload path and onPageIndexAdd stops paging.
     */
    WebPageInfo webPageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.home_h5_card_activity;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.personal_activity);
        cardUrl = getIntent().getStringExtra("cardH5Url");
        // Routes the scroll view's bottom-bounce and footer callbacks to onPageIndexAdd,
        // footViewVisible and footViewGone below.
        observableScrollView.addOnScrollListener(this);

        // The web view is set up before autoRefresh because onRefresh reads its URL and loads
        // cardUrl into it.
        initWebview();

        mainRefreshView.addOnRefreshListener(this);
        mainRefreshView.autoRefresh();
    }

    private void initWebview() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // No cache, so every reload fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(webViewClient);

        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page's report: current index, total height and whether more pages
                    // follow.
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null) {
                        // Stores the next page to request; a report with index 2 makes the next
                        // bottom bounce ask for page 3.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex()+1);
                        ViewGroup.LayoutParams params = mWebview.getLayoutParams();
                        // The web view takes the full content height, converted from dp to pixels,
                        // so scrolling happens in the outer scroll view.
                        params.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(params);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // These run even when parsing yields null, so both spinners stop. A
                    // JsonSyntaxException skips them and leaves the refresh spinner to the delayed
                    // stop in autoRefreshComplete.
                    observableScrollView.loadMoreComplete();
                    mainRefreshView.refreshComplete();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
        WebViewTemplateUtils.registerJumper(mContext, mWebview, false);
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page signals it is ready, and paging restarts from page 1.
                reloadWebview(1);
            }
        });

        mWebview.loadUrl(cardUrl);
    }

    @Override
    public void onPageIndexAdd() {
        // With no report yet, or no next page, paging ends: the footer hides and the scroll view
        // is marked as at its last index, which onRefresh clears again.
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            Log.i("h5card", webPageInfo.getCurrentIndex()+"");
            reloadWebview(webPageInfo.getCurrentIndex());
        } else {
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {
        loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void footViewGone() {
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Reloads in place only when the card page is already showing and has reported at least
        // once; otherwise it resets the height, cookies and cache and loads the address again.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().contains(cardUrl) && webPageInfo != null) {
            observableScrollView.setLastIndex(false);
            mWebview.reload();
        } else {
            // Height 0 hides stale content until the page reports its new height.
            ViewGroup.LayoutParams params = mWebview.getLayoutParams();
            params.height = 0;
            mWebview.setLayoutParams(params);
            // CookieSyncManager has to be created before getInstance is used for the sync below.
            CookieSyncManager.createInstance(mContext);
            CookieManager cm =CookieManager.getInstance();
            //清除所有Cookie
            cm.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(cardUrl);
        }
        // Both branches schedule the delayed stop, because the page may never report back.
        autoRefreshComplete();
    }

    private void autoRefreshComplete(){
        // Stops the refresh spinner after 3000 ms whether or not the page has answered;
        // refreshComplete in the bridge handler may already have stopped it.
        mainRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainRefreshView.refreshComplete();
            }
        }, 3000);
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgs) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

    }

    /**
     * Sends the page the token, page number, default community and room, user, location and screen
     * width as JSON. Its callback only hides the footer; sizing and paging state arrive only
     * through the "_app_home_h5_card" handler.
     */
    private void reloadWebview(int pageIndex) {
        ReloadNextPageInfo reloadNextPageInfo = new ReloadNextPageInfo();
        reloadNextPageInfo.setToken(StringUtils.newString(PreferenceUtils.getToken()));
        reloadNextPageInfo.setPageIndex(pageIndex);
        reloadNextPageInfo.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        reloadNextPageInfo.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        reloadNextPageInfo.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        reloadNextPageInfo.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        reloadNextPageInfo.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        reloadNextPageInfo.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));
        // Width goes out in dp, the same unit the page uses for the height it reports.
        reloadNextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(reloadNextPageInfo), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                loadingFooter.setVisibility(View.GONE);
            }
        });
    }
}
