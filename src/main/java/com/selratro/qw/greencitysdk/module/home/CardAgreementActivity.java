/*
 * Shows the card-opening agreement from a bundled HTML asset in a WebView, under a toolbar whose
 * back arrow closes the screen. initData sets up and loads the WebView. initEvents sets the title
 * and routes the navigation click through CardAgreementNavListener to onNavigationClick.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;

public class CardAgreementActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    WebView wvCardAgreement;


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initLoadingDialog();
    }

    private void initLoadingDialog() {

        // JavaScript is on, zoom works by gesture without on-screen controls, and the cache is
        // bypassed for every load.
        wvCardAgreement.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wvCardAgreement.getSettings().setSupportZoom(true);
        wvCardAgreement.getSettings().setBuiltInZoomControls(false);
        wvCardAgreement.getSettings().setJavaScriptEnabled(true);
        wvCardAgreement.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvCardAgreement.setWebViewClient(new WebViewClient() {
            // Loading the url in this same view and returning true keeps every tapped link inside
            // this WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvCardAgreement.loadUrl("file:///android_asset/card_opening_agreement.html");
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("邑卡通开卡协议");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(CardAgreementNavListener.create(this));
    }

    /**
     * Static so the listener class can close the activity it was created with. The clicked view is
     * not used.
     */
    static void onNavigationClick(CardAgreementActivity activity, View view) {
        activity.finish();
    }

}
