/*
 * Shows a bundled HTML page in a WebView under a toolbar with a back arrow. RxBaseActivity takes
 * the layout from getLayoutId, initData finds the three views, configures the WebView and loads
 * the page, and initEvents sets up the toolbar. initEvents reads mToolbar and toolbarTitle, which
 * only initData assigns, so initData must have run first.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;

/**
 * 开卡说明: shows the card-opening instructions from a bundled asset page, inside a WebView
 * (opened from the menu of GreenCityMainActivity, next to the card agreement).
 */
public class OpenCardInstructionActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    WebView wvCardInstruction;

    @Override
    public int getLayoutId() {
        // Reuses the card agreement layout, which is why the WebView here is found by the id
        // wv_card_agreement.
        return R.layout.activity_card_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        wvCardInstruction = (WebView) findViewById(R.id.wv_card_agreement);

        // With the overlay scrollbar style the scrollbar is drawn over the page content and takes
        // no width from it.
        wvCardInstruction.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wvCardInstruction.getSettings().setSupportZoom(true);
        wvCardInstruction.getSettings().setBuiltInZoomControls(false);
        wvCardInstruction.getSettings().setJavaScriptEnabled(true);
        wvCardInstruction.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading the URL and returning true keeps every link tapped in the page inside this
        // WebView instead of passing it to another app.
        wvCardInstruction.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvCardInstruction.loadUrl("file:///android_asset/open_card_instruction.html");
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("开卡说明");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow only finishes this screen and returns no result to the caller.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }
}
