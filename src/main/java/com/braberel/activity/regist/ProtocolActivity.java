/*
 * Displays a rule or protocol page in a bridge web view, chosen by the "type" intent extra.
 * initMiddle reads the extras, wires the close and back controls, and configures the web view with
 * JavaScript, no cache, an external-viewer download handler and the bridge clients. It then maps
 * the type to a title and URL, appends SignBuilder's parameters, and loads the result. Back
 * navigation steps through the web view's history first, and only tears the view down and finishes
 * once nothing is left. pageLoadFinished shows the close button only while history exists.
 */
package com.braberel.activity.regist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.JavascriptInterface;
import com.braberel.listen.MyOnClickListener;
import com.braberel.manager.google.log.Log;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.tencent.smtt.sdk.DownloadListener;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

/**
 * 服务器协议和隐私保护协议
 */

public class ProtocolActivity extends BaseActivity
        implements View.OnClickListener, BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {

    /**
     * goBack sets this to null when it tears the screen down.
     */
    BridgeWebView webView;
    /**
     * initMiddle calls equals on this, so it must be non-null there.
     */
    String type = "";
    String ruleUrl = "";
    TextView tv_close;
    /**
     * When it is set, the signed parameters are built for this community instead of the default
     * one.
     */
    String otherCommunityId;

    @Override
    protected int getLayoutId() {
        return R.layout.regist_protocol;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(ProtocolActivity.this, "");
    }

    @Override
    protected void initialized() {
        initMiddle();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Subclasses override this to change the back arrow, and initMiddle applies it to the header's
     * back image.
     */
    protected int getBackIcon() {
        return R.drawable.header_back;
    }

    private void initMiddle() {
        // getStringExtra returns null for a missing extra, which overwrites the "" defaults, so
        // callers must send "type".
        type = getIntent().getStringExtra("type");
        ruleUrl = getIntent().getStringExtra("ruleUrl");
        otherCommunityId = getIntent().getStringExtra("otherCommunityId");

        tv_close = (TextView) findViewById(com.belvabex.base.R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolActivity.this.finish();
            }
        });

        ((ImageView) findViewById(com.belvabex.base.R.id.iv_back)).setBackgroundResource(getBackIcon());
        ((TextView) findViewById(com.belvabex.base.R.id.head_left_tv)).setText(R.string.go_foward);
        LinearLayout bback = (LinearLayout) findViewById(com.belvabex.base.R.id.ler_back);

        // The header back control goes through goBack, the same path as the system back key.
        bback.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                goBack();
            }
        });
        //获取webview
        webView = (BridgeWebView) findViewById(R.id.protocol);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存，直接请求网络数据
        // Only http and https download URLs are opened with an ACTION_VIEW intent; other schemes
        // are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);

        // Registering this activity lets the client call setLoadFail, pageLoadFinished and
        // webviewImageClick.
        BridgeWebViewClient webviewClient = new BridgeWebViewClient(mContext, webView);
        webviewClient.registWebClientListener(this);
        // Page scripts reach the JavascriptInterface object under the name "imagelistner".
        webView.addJavascriptInterface(new JavascriptInterface(mContext), "imagelistner");
        webView.setWebViewClient(webviewClient);

        String title = "";
        String url = "";

        // Types "1" to "15" each pick a title and URL, and an unknown type leaves both empty, so
        // only the appended parameters are loaded. Type "3" uses the caller's "ruleUrl". Type "4"
        // fills the red packet template with the activity id, company code, token and the saved
        // default community and room. Type "8" takes both page and title from the intent, and "9"
        // fills the parking template with "parkCarId".
        if (type.equals("1")) {
            title = getString(R.string.eagle_protocol);
            url = UrlConstants.EAGLE_EYE_PEOTOCOL;
        } else if (type.equals("2")) {
            title = getString(R.string.account_safe_protocol);
            url = UrlConstants.ACCOUNT_PEOTOCOL;
        } else if (type.equals("3")) {
            title = getString(R.string.vote_rule);
            url = ruleUrl;
        } else if (type.equals("4")) {
            title = getString(R.string.payment_redpackage_rule);
            String rechargeActivityId = getIntent().getStringExtra("rechargeActivityId");
            String redPacketUrl = String.format(UrlConstants.getRedPacketUrl, rechargeActivityId, Constants.companyCode,
                    PreferenceUtils.getToken(), PreferenceUtils.getPrefString(AppUtils.context, "defCommunityId", ""), PreferenceUtils.getPrefString(AppUtils.context, "defRoomId", ""));
            url = redPacketUrl;
        } else if (type.equals("5")) {
            title = getString(R.string.community_health);
            url = UrlConstants.LANXI_HEALTH_PEOTOCOL;
        } else if (type.equals("6")) {
            title = getString(R.string.invoice_rule);
            url = UrlConstants.INVOICE_PEOTOCOL;
        } else if (type.equals("7")) {
            title = getString(R.string.value_added_invoices_rule);
            url = UrlConstants.SPECIAL_INVOICE_PEOTOCOL;
        }else if(type.equalsIgnoreCase("8")){
            url= UrlConstants.getAbsoluteUrl(getIntent().getStringExtra("htmlUrl"));
            title=getIntent().getStringExtra("title");
        } else if (type.equalsIgnoreCase("9")) {
            title = getString(R.string.parking_rule);
            String parkCarId = getIntent().getStringExtra("parkCarId");
            url = String.format(UrlConstants.PARK_TIP, parkCarId);
        } else if (type.equalsIgnoreCase("10")) {
            title = getString(R.string.my_red_packet_remark);
            url = UrlConstants.RED_PACK_INTRODUCE;
        } else if (type.equalsIgnoreCase("11")) {
            title = getString(R.string.user_score_tip);
            url = UrlConstants.SCORE_TIP;
        } else if (type.equalsIgnoreCase("12")) {
            title = getString(R.string.private_protocol);
            url = UrlConstants.PROTOCOL;
        } else if (type.equalsIgnoreCase("13")) {
            title = getString(R.string.help);
            url = UrlConstants.HELP_URL;
        } else if (type.equalsIgnoreCase("14")) {
            title = String.format(getString(R.string.about_app), getString(R.string.app_name));
            url = UrlConstants.ABOUT_URL;
        } else if (type.equalsIgnoreCase("15")) {
            title = "党费缴纳制度";
            url = UrlConstants.PARTY_PROTOCOL;
        }

        ((TextView) findViewById(com.belvabex.base.R.id.title_text)).setText(title);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        if (url != null && url.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        if (TextUtils.isEmpty(otherCommunityId)) {
            stringBuffer.append(SignBuilder.h5GetAppendHeader(ProtocolActivity.this));
        } else {
            stringBuffer.append(SignBuilder.h5GetAppendHeader(ProtocolActivity.this, otherCommunityId));
        }
        webView.loadUrl(stringBuffer.toString());
        // log without the query, which carries the token and sign parameters
        String logUrl = stringBuffer.toString();
        int queryStart = logUrl.indexOf('?');
        Log.i("demo","url-->"+(queryStart != -1 ? logUrl.substring(0, queryStart) : logUrl));
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {
        // INVISIBLE hides the close button while keeping its space in the header.
        if (webView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> list, int position) {
        // Opens a preview of the page's images, starting at the tapped one.
        ImagePreviewPopup previewPopup = new ImagePreviewPopup(this, list, position);
        previewPopup.show();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Each call steps back one page in the web history. When none is left, it pauses, empties and
     * destroys the web view and clears the field. Any exception during teardown is printed, and
     * the activity still finishes.
     */
    private void goBack() {
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
        }else {
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
