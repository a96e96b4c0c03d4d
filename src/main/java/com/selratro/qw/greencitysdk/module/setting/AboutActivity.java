/*
 * Shows a local HTML "about" page in a WebView, under a toolbar with a back arrow. It overrides
 * the layout and setup hooks of RxBaseActivity. initData configures and loads the WebView, and
 * initEvents wires the toolbar. The three view fields are filled by AboutActivity_ViewBinding from
 * this layout, so they must be bound before either hook touches them.
 */
package com.selratro.qw.greencitysdk.module.setting;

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
 * 关于
 */

public class AboutActivity extends RxBaseActivity {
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

  /**
   * Enables pinch zoom without on-screen zoom buttons and enables JavaScript. LOAD_NO_CACHE makes
   * the page load fresh rather than from the WebView cache.
   */
  private void initLoadingDialog() {
    wvCardAgreement.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    wvCardAgreement.getSettings().setSupportZoom(true);
    wvCardAgreement.getSettings().setBuiltInZoomControls(false);
    wvCardAgreement.getSettings().setJavaScriptEnabled(true);
    wvCardAgreement.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    //如果不设置WebViewClient，重定向的方式，打开手机上默认的浏览器
    wvCardAgreement.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every followed link inside this WebView.
        view.loadUrl(url);
        return true;
      }
    });

    wvCardAgreement.loadUrl("file:///android_asset/about.html");
  }

  @Override
  public void initEvents() {
    toolbarTitle.setText("关于");
    setSupportActionBar(mToolbar);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      // The built-in title is hidden because toolbarTitle shows the text instead.
      ab.setDisplayShowTitleEnabled(false);
    }
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    // The back arrow simply closes this screen.
    mToolbar.setNavigationOnClickListener(v -> finish());
  }
}
