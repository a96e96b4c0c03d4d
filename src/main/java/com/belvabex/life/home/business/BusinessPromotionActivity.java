package com.belvabex.life.home.business;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * A promotion topic's page: the page at the "url" its callers pass (the life tab's topics, the
 * recommended themes, OR 20002).
 */
@Route(path = "/uama_main/BusinessPromotionActivity")
public class BusinessPromotionActivity extends BaseActivity {

    private BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    @Override
    protected void setupViews() {
        webView = (BridgeWebView) findViewById(R.id.focus_content);
    }

    @Override
    protected void initialized() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
