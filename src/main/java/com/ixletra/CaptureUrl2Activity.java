/*
 * Shows the web page for a scanned QR code in a bridge-enabled WebView and lets that page open a
 * service form inside the app. initialized reads the "code" and "type" extras, then initMiddle
 * builds the page URL from the code, the saved token, shared constants and the stored default
 * community and room ids. It then configures the WebView, registers the JS handler and loads the
 * page. When the page calls "_app_addReport", its JSON payload is parsed, the sub-community is
 * fetched over Retrofit, and the result is routed with a Bundle to the service form screen.
 */
package com.ixletra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.util.List;

import retrofit2.Call;

public class CaptureUrl2Activity extends BaseActivity implements BridgeWebViewClient.WebClientListener {
    BridgeWebView webView;

    ProgressBar loadingImageView;

    FusionTextView button;

    /**
     * code is the scanned QR payload; type picks which page is loaded and defaults to DEVICE when
     * the "type" extra is absent.
     */
    private String code;
    private int type;
    public static final int DEVICE = 1;
    public static final int PLANT = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode_protocol;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        code = getIntent().getStringExtra("code");
        type = getIntent().getIntExtra("type", DEVICE);
        initMiddle();
    }


    private void initMiddle() {
        // Query string shared by both pages; a missing stored default id still produces the key
        // with an empty value, e.g. "&defRoomId=".
        String urlAnd = "?qrCode=" + this.code + "&token=" + PreferenceUtils.getToken()
                + "&companyCode=" + Constants.companyCode
                + "&mobileType=" + Constants.REQUEST_COMM
                + "&defCommunityId=" + PreferenceUtils.getPrefString(this, "defCommunityId", "")
                + "&defRoomId=" + PreferenceUtils.getPrefString(this, "defRoomId", "");
        String webUrl = "https://saas.example:10020/h5/community/interestingQRcode/";
        // For any type other than DEVICE or PLANT neither branch runs, so webUrl stays the bare
        // directory URL without a page name or urlAnd.
        if (type == DEVICE) {
            webUrl += "deviceInfo.html" + urlAnd;
        } else if (type == PLANT) {
            webUrl += "plantInfo.html" + urlAnd;
        }

        webView = this.findViewById(R.id.protocol);
        this.loadingImageView = this.findViewById(R.id.loadingImageView);
        webView.getSettings().setJavaScriptEnabled(true);//可用js
        webView.getSettings().setDomStorageEnabled(true);//开启DOM存储
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Download links are handed to another app through ACTION_VIEW; null URLs and schemes
        // other than http or https are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        // The client reports load state and image clicks back through the WebClientListener
        // methods of this activity.
        BridgeWebViewClient webviewClient = new BridgeWebViewClient(mContext, webView);
        webviewClient.registWebClientListener(this);
        webView.setWebViewClient(webviewClient);
        // The "_app_addReport" handler is registered before loadUrl runs below.
        addReport();
        // Each title the page reports replaces the toolbar title, keeping the cancel text on the
        // left.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                StyleUtil.customStyleWithLeftText(CaptureUrl2Activity.this, title,
                        getString(R.string.common_cancel));
            }
        };
        webView.setWebChromeClient(wvcc);
        webView.loadUrl(webUrl);
        button = this.findViewById(R.id.agree);
        button.setVisibility(View.GONE);
    }

    // JS bridge: looks up the sub-community of the report and opens the service form
    private void addReport(){

        // The page sends a JSON string mapped onto AddReportBean; a null result or a missing
        // subCode returns at once, and function is never called.
        webView.registerHandler("_app_addReport", new BridgeHandler() {
            @Override
            public void handler(String qrCodeImg, CallBackFunction function) {
                AddReportBean bean = new Gson().fromJson(qrCodeImg, AddReportBean.class);
                if(bean == null || bean.subCode == null){
                    return;
                }
                AdvancedRetrofitHelper.enqueue(CaptureUrl2Activity.this,
                        RetrofitManager.createService(CommonService.class).getSubCommunityInfoByCode(bean.subCode),
                        new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> resp) {
                                // A null data object from the response or a non-numeric subCode
                                // throws inside this block, and the catch shows a toast instead of
                                // opening the form; e.g. subCode "12" becomes subjectCode 12.
                                try {
                                    IconBean icon = resp.getData();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("selectedItem", 0);
                                    bundle.putString("subjectName", icon.getCustomName());
                                    bundle.putInt("subjectCode", Integer.parseInt(bean.subCode));
                                    bundle.putString("subCommunityId", icon.getSubCommunityId());
                                    bundle.putString("content", bean.content);
                                    BaseServeEntity entity = new BaseServeEntity();
                                    entity.setServeName(bean.orderName);
                                    entity.setValue(bean.orderNumber);
                                    // The BaseServeEntity travels as a Gson JSON string under
                                    // "servertypeStr", stored through putSerializable.
                                    bundle.putSerializable("servertypeStr", new Gson().toJson(entity));
                                    ArouterUtils.startActivity("/uama_module_bulter/MenuServeSecondActivity", bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.show(CaptureUrl2Activity.this, "无法打开服务表单");
                                }
                            }

                            // Errors get only the default handling of SimpleRetrofitCallback.
                            @Override
                            public void onError(Call<SimpleResp<IconBean>> call, String errorCode, String msg) {
                                super.onError(call, errorCode, msg);
                            }
                        });
            }
        });
    }


    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {

    }

    /**
     * Image taps from the page open a preview popup that starts at the tapped image.
     */
    @Override
    public void webviewImageClick(List<String> images, int position) {
        ImagePreviewPopup previewPopup = new ImagePreviewPopup(this, images, position);
        previewPopup.show();
    }


    /**
     * The WebView is paused, emptied and destroyed, then nulled so the check above skips a second
     * teardown; failures are only logged.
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

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and finishes the activity only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    /**
     * Gson target for the handler payload; fields are filled by JSON key name, and keys absent
     * from the payload stay null.
     */
    class AddReportBean {
        String content;
        String orderName;
        String orderNumber;
        String subCode;
    }
}
