/*
 * Shows a web page of terms in a WebView with agree and refuse buttons, and on agreement records
 * consent in preferences and hands off to an SDK entry point chosen by the integer extra
 * "zc_page". initialized() binds the views, configures the WebView before loading the URL from
 * AppUtils, then wires the buttons and the title bar. Back navigation steps through the page
 * history before closing, and each page title is copied into the title bar.
 */
package com.belvabex.common.base;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.R;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ZCSdkUtils;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

@Route(path = "/uama_common/ZcyktProtocolActivity")
public class ZcyktProtocolActivity extends BaseActivity {

    private TextView agreeBtn;
    private TextView refuseBtn;
    private BridgeWebView webView;
    private WebViewTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zcykt_protocal;
    }

    @Override
    protected void initialized() {
        webView = findViewById(R.id.webView);
        agreeBtn = findViewById(R.id.agreeBtn);
        refuseBtn = findViewById(R.id.refuseBtn);
        titleBar = findViewById(R.id.tb_simple_html);
        // Read once and captured by the agree listener. It is -1 when the extra is absent, and
        // only 0 and 1 do anything, so any other value leaves the agree button inert.
        final int page = getIntent().getIntExtra("zc_page", -1);
        // Settings are applied before loadUrl so that the first load already uses them.
        initWebView();
        webView.loadUrl(AppUtils.getInstance().getZcyktUrl());
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page == 0) {
                    String oneCardPass = PreferenceUtils.getOneCardPass();
                    // An empty stored value and the literal text "null" both count as missing. The
                    // user sees a toast and stays on the page, and consent is not recorded.
                    if(TextUtils.isEmpty(oneCardPass) | "null".equals(oneCardPass)){
                        Log.e("邑卡通","机构数据为空");
                        ToastUtil.show(mContext,"机构数据为空");
                        return;
                    }
                    Log.e("邑卡通","lauchToStartUpPageActivity: " + oneCardPass);
                    // Consent is saved before the launch and finish, so it persists after this
                    // screen is gone.
                    PreferenceUtils.agreeZcykt();
                    ZCSdkUtils.lauchToStartUpPageActivity(mContext, mContext.getString(R.string.app_name), PreferenceUtils.getUserLoginPhone());
                    finish();
                    return;
                }
                if (page == 1) {    //开通智能锁
                    PreferenceUtils.agreeZczns();
                    ZCSdkUtils.openZCLock(mContext, PreferenceUtils.getUserLoginPhone());
                    finish();
                    return;
                }
            }
        });
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first listener goes through onBackPressed, so it steps back in web history first;
        // the second closes the screen at once.
        titleBar.customTitleStyle("", getString(R.string.common_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                titleBar.setTitle(s);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no history to go back through, back closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        // Every load fetches from the network instead of reusing cached content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before API 21 the call is skipped.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许混合内容
        }
    }
}
