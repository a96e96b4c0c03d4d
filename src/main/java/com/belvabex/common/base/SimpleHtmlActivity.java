/*
 * Shows a web page loaded either from a URL or from raw HTML content passed in the launching
 * intent. The page sits under a WebViewTitleBar whose back action steps through web history and
 * whose close action finishes the activity. init reads the title, url and H5Data extras and wires
 * up the views. It then loads the URL when one is present, and otherwise renders the HTML through
 * WebViewTemplateUtils' template loader.
 */
package com.belvabex.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.R;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

/** 加载url或H5Data的web页面 */
@Route(path = "/uama_common/SimpleHtmlActivity")
public class SimpleHtmlActivity extends BaseActivity {

  private WebViewTitleBar titleBar;
  private BridgeWebView webView;
  private ProgressBar progressBar;

  private String title; // 标题
  private String url; // 内容链接
  public static final String H5Data = "H5Data"; // h5需要的带转移字符串的内容

  /**
   * Raw content from the H5Data extra, which is rendered only when url is empty.
   */
  private String h5Data;

  public static final String TITLE = "title";
  public static final String URL = "url";

  @Override
  protected int getLayoutId() {
    return R.layout.simple_web_view_activity;
  }

  @Override
  protected void initialized() {

    init();
  }

  @SuppressLint("SetJavaScriptEnabled")
  protected void init() {

    // Without extras, url becomes empty while title and h5Data stay null. Nothing is loaded, and
    // the title shows as an empty string.
    if (getIntent() != null && getIntent().getExtras() != null) {
      title = getIntent().getExtras().getString(TITLE);
      url = getIntent().getExtras().getString(URL);
      h5Data = getIntent().getStringExtra(H5Data);
    } else {
      url = "";
    }

    titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);

    titleBar.customTitleStyle(
        title != null ? title : "",
        getString(R.string.common_close),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        },
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });

    webView = (BridgeWebView) findViewById(R.id.webView);

    progressBar = (ProgressBar) findViewById(R.id.progress_simple_h5);

    // A non-empty url takes priority, so h5Data is used only when url is empty or missing.
    if (!TextUtils.isEmpty(url)) {
      setUrlWebView();
    } else if (!TextUtils.isEmpty(h5Data)) {
      setH5Data();
    }
  }

  private void setUrlWebView() {
    WebViewTemplateUtils.loadRemoteUrl(
        this,
        webView,
        TextUtils.isEmpty(url) ? "" : url,
        new OperaterClickListener() {
          @Override
          public void onOperateClick(String operation) {}

          @Override
          public void setTitle(String title) {}

          // The loader calls this to update the close text, which stays visible only while the
          // WebView has history to return to.
          @Override
          public void setCloseVisible() {
            if (webView.canGoBack()) {
              titleBar.tvClose.setVisibility(View.VISIBLE);
            } else {
              // 无法后退时关闭按钮不显示
              titleBar.tvClose.setVisibility(View.INVISIBLE);
            }
          }

          @Override
          public void processChanged(int newProgress) {}
        });
  }

  /** 加载H5Data */
  private void setH5Data() {
    if (TextUtils.isEmpty(h5Data)) {
      return;
    }
    CommonWebInfo commonWebInfo = new CommonWebInfo();
    commonWebInfo.setContent(h5Data);
    WebViewTemplateUtils.loadTemplate(this, webView, commonWebInfo);
  }

  /**
   * Back walks through the WebView history first, and the activity finishes only when there is no
   * earlier page left.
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
