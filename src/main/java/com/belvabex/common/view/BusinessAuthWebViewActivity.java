/*
 * Shows a business authorization web page in a bridge-enabled WebView, under a title bar with a
 * back or close button and a contact button that dials a phone number fetched from the server. The
 * integer extra "COMMON_WEBVIEW_TAG" picks the content. With 0, a focus record is fetched by fid
 * and rendered through a template. With 1, the given url is loaded with session, community and
 * location parameters added to its query string, and bridge handlers let the page set the title,
 * show or hide the contact button, close the screen or jump to an app page. The hardware back key
 * and the title bar back button both go through back(), which may ask the page whether to step
 * back in its history. The page's file-input requests are stored as pending callbacks, filled from
 * the image picker result with request code 999, or answered with null when nothing usable comes
 * back.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BusinessAuthBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.log.LMLog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * Registered under this router path so other modules can open it by path. Implementing
 * FileChooserCallback lets the BridgeWebChromeClient created in requestData hand file-input
 * requests back to this activity.
 */
@Route(path = "/uama_common/BusinessAuthWebViewActivity")
public class BusinessAuthWebViewActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback {
    /**webType 0表示关注页面跳转,1表示链接跳转**/
    int webType = -1;
    /**
     * Started at the top of initialized(), so the duration reported in onDestroy covers the whole
     * visit.
     */
    private DurationUtils durationUtils;
    private String fid;
    /**
     * Built only when the focus request succeeds with data; until then it stays null, and the
     * analytics code falls back to an empty focus name.
     */
    private CommonWebInfo info;
    private BridgeWebView webView;
    private WebViewTitleBar titleBar;
    private String url;
    private String appTitle;
    /**
     * Set by the web client's onReceivedError. Once it is true, back() stops asking the page and
     * uses plain WebView history instead.
     */
    private boolean isLoadingError;
    /**
     * Pending file-chooser callbacks for the array and single-Uri forms. Each is answered at most
     * once and then set to null.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    private ValueCallback<Uri> mUploadMsgUri;

    /**
     * Empty until getBusinessAuthPhoneNum returns data. While it is empty, the contact button
     * shows a toast instead of dialing.
     */
    private String phoneNum = "";

    @Override
    protected int getLayoutId() {
        return R.layout.webview_business_auth_activity;
    }

    @Override
    protected void initialized() {
        durationUtils = new DurationUtils();
        durationUtils.initTime();

        // With the default of -1, neither branch in requestData runs, so nothing is loaded into
        // the WebView.
        webType = getIntent().getIntExtra("COMMON_WEBVIEW_TAG", -1);
        fid = getIntent().getStringExtra("fid");
        url = getIntent().getStringExtra("url");
        appTitle = getIntent().getStringExtra("title");


        titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);
        webView = (BridgeWebView) findViewById(R.id.webView);
        // A title from the intent wins: the _app_setTitle handler only changes the title when
        // appTitle is empty.
        if (!TextUtils.isEmpty(appTitle))
            titleBar.setTitle(appTitle);
        titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // With txtVisible, the left button becomes a text close button and its earlier listener is
        // replaced by one that asks for confirmation first. The same extra also enables the
        // _app_page_jump handler.
        if (getIntent().getBooleanExtra("txtVisible", false)) {
            titleBar.leftTv.setText(R.string.common_close);
            titleBar.backIv.setVisibility(View.GONE);
            titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.showDoubleConfirmDialog(mContext,
                            getString(R.string.common_prompt),
                            getString(R.string.common_leave_page_tip),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            new MessageDialog.DialogDoubleConfirmClickListener() {
                                @Override
                                public void confirm(int type) {
                                    // A type of 0 from the dialog leaves the page open; any other
                                    // value goes on to back().
                                    if (type == 0) {
                                        return;
                                    }
                                    back();
                                }
                            });
                }
            });
        }
        // The contact button is visible from the start; the page can hide it later through
        // _app_merchantApply_contact.
        titleBar.rightLayout.setVisibility(View.VISIBLE);
        titleBar.rightTv.setText(getString(R.string.common_connect_customer));
        titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phoneNum)) {
                    PhoneUtils phoneUtils = new PhoneUtils(mContext);
                    phoneUtils.makeCall("", phoneNum);
                } else {
                    ToastUtil.show(mContext, "电话号码无效");
                }
            }
        });
        // The page load and the phone-number request run side by side. The phone request is keyed
        // by the subCommunityId extra, not by fid or url.
        requestData();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class)
                .getBusinessAuthPhoneNum(getIntent().getStringExtra("subCommunityId")), new SimpleRetrofitCallback<SimpleResp<BusinessAuthBean>>(){
            @Override
            public void onSuccess(Call<SimpleResp<BusinessAuthBean>> call, SimpleResp<BusinessAuthBean> result) {
                super.onSuccess(call, result);
                BusinessAuthBean shopInfo = result.getData();
                if (shopInfo != null){
                    phoneNum = shopInfo.getSubPhone();
                }
            }
        });
    }

    private void requestData(){
        if (webType == 0) {
            requestFocusData();

        } else if (webType == 1) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(url);
            if (url  != null && url.indexOf("?") != -1){
                stringBuffer.append("&");
            }else {
                stringBuffer.append("?");
            }
            // These values are added without URL encoding; only province, city and area below are
            // encoded, as UTF-8.
            stringBuffer.append("token=" + PreferenceUtils.getToken());
            stringBuffer.append("&defCommunityId=" + DataConstants.getCommunityId());
            stringBuffer.append("&roomId=" + DataConstants.getCurrentAssetBean().getRoomId());
            stringBuffer.append("&userId=" + DataConstants.getCurrentUser().getUserId());
            stringBuffer.append("&defLongitude=" + DataConstants.getLocationInfo().longitude);
            stringBuffer.append("&defLatitude=" + DataConstants.getLocationInfo().latitude);
            stringBuffer.append("&defAreaCode=" + DataConstants.getLocationInfo().areaCode);
            stringBuffer.append("&companyCode=" + Constants.companyCode);
            stringBuffer.append("&mobileType=" + Constants.REQUEST_COMM);
            stringBuffer.append("&defOrgId=" + DataConstants.getOrgId());
            stringBuffer.append("&defRoomId=" + PreferenceUtils.getRoomId());
            // If one encode call throws, the exception is logged and the remaining location
            // parameters are skipped. The page still loads with whatever was appended before the
            // failure.
            try {
                stringBuffer.append("&province=" + URLEncoder.encode(DataConstants.getLocationInfo().province, "utf-8"));
                stringBuffer.append("&city=" + URLEncoder.encode(DataConstants.getLocationInfo().city, "utf-8"));
                stringBuffer.append("&area=" + URLEncoder.encode(DataConstants.getLocationInfo().area,"utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The WebView is set up before the bridge handlers, clients and loadUrl, so its
            // settings are in place when the page starts.
            BusinessAuthWebViewUtils.initWebview(this, webView);
            BusinessAuthWebViewUtils.initX5Video(webView);
            if (getIntent().getBooleanExtra("txtVisible", false)) {
                // Hands the page's data to the operate-page router, then finishes this activity.
                webView.registerHandler("_app_page_jump", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        OperateRouterUtils.goOperatePage(mContext, data);
                        finish();
                    }
                });
            }
            // Passing this activity as the FileChooserCallback routes file inputs on the page to
            // showFileChooserUris or showFileChooserUri.
            webView.setWebChromeClient(new BridgeWebChromeClient(this));
            BridgeWebViewClient webViewClient = new BridgeWebViewClient(this, webView) {
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    isLoadingError = true;
                }
            };
            // The load-fail and load-finished hooks do nothing here. Tapping an image in the page
            // opens a preview of the given url list, starting at the tapped index.
            webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
                @Override
                public void setLoadFail() {

                }

                @Override
                public void pageLoadFinished() {

                }

                @Override
                public void webviewImageClick(List<String> urls, int index) {
                    ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(BusinessAuthWebViewActivity.this, urls, index);
                    imagePreviewPopup.show();
                }
            });
            webView.setWebViewClient(webViewClient);
            webView.registerHandler("_app_setTitle", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    LMLog.i("_app_setTitle:" + data);
                    if (TextUtils.isEmpty(appTitle))
                        titleBar.setTitle(data);
                }
            });
            // Expects JSON such as {"isShow":true}. Malformed or null data throws inside the try
            // and is swallowed, leaving the button as it was.
            webView.registerHandler("_app_merchantApply_contact", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    LMLog.i("_app_merchantApply_contact:" + data);

                    try {
                        BooleanEntity entity = new Gson().fromJson(data, BooleanEntity.class);
                        if (entity.isShow) {
                            titleBar.rightLayout.setVisibility(View.VISIBLE);
                            titleBar.rightTv.setText(R.string.common_connect_customer);
                        } else {

                            titleBar.rightLayout.setVisibility(View.GONE);
                            titleBar.rightTv.setText("");
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Non-empty data is shown as a message dialog that cannot be cancelled and whose
            // confirm button finishes the activity. Null or empty data finishes it at once.
            webView.registerHandler("_app_close_h5", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    if (data != null && data.length() > 0) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(BusinessAuthWebViewActivity.this);
                        dialog.setCancelable(false);
                        dialog.setMessage(data);
                        dialog.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        finish();
                    }
                }
            });
            // the full url carries the user token, so only the base url is logged
            LMLog.d("new url:" + url);
            webView.loadUrl(stringBuffer.toString());
        }
    }

    /**
     * Posts fid to focusDetail. On success it fills a CommonWebInfo from the response and renders
     * it into the WebView through a template; null data returns early and leaves the page empty.
     * The error callback only defers to the base class.
     */
    private void requestFocusData(){
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(CommonService.class).focusDetail(params),
                new SimpleRetrofitCallback<SimpleResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FocusBean>> call, SimpleResp<FocusBean> result) {
                        super.onSuccess(call, result);

                        if(result.getData() == null){
                            return;
                        }

                        info = new CommonWebInfo();
                        info.setTime(result.getData().getBriefIntime());
                        info.setTitle(result.getData().getTitle());
                        info.setContent(result.getData().getContent());
                        info.setReadCount(result.getData().getPageview());
                        // The app title is forced to an empty string, so the title bar always
                        // receives "" here.
                        info.setAppTitle("");
                        titleBar.customStyleWithLeft(BusinessAuthWebViewActivity.this, info.getAppTitle() != null ? info.getAppTitle() : "");
                        // Of the template callbacks, only onOperateClick acts: it logs a
                        // focus_detail_jump analytics event with the focus and community names.
                        // The other three callbacks do nothing.
                        BusinessAuthWebViewUtils.loadTemplate(BusinessAuthWebViewActivity.this, webView, info, new OperaterClickListener() {
                            @Override
                            public void onOperateClick(String data) {
                                if (info == null) {
                                    return;
                                }

                                HashMap<String, String> map = MapUtils.getHashMap();
                                map.put("focusId", StringUtils.newString(fid));
                                map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
                                map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                                map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                                LotuseeAndUmengUtils.onV40MapEvent(BusinessAuthWebViewActivity.this, "focus_detail_jump", map);
                            }

                            @Override
                            public void setTitle(String title) {

                            }

                            @Override
                            public void setCloseVisible() {

                            }

                            @Override
                            public void processChanged(int progress) {

                            }
                        });
                    }

                    @Override
                    public void onError(Call<SimpleResp<FocusBean>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Builds a query string that starts with "?". The sign is SecureUtils.getSHA of "2" followed
     * by Constants.KEY, which ties it to the fixed version=2 value. Community and room ids are
     * read from preferences, with empty defaults.
     */
    private String getUrlParams() {
        return ("?token=" + PreferenceUtils.getToken() + "&version=2&fieds=version&companyCode=" +
                Constants.companyCode + "&sign=" + SecureUtils.getSHA("2" + Constants.KEY) +
                "&mobileType=" + Constants.REQUEST_COMM + "&defCommunityId=" +
                PreferenceUtils.getPrefString(mContext, "defCommunityId", "") +
                "&defRoomId=" + PreferenceUtils.getPrefString(mContext, "defRoomId", ""));
    }

    /**
     * Inserts "_small" before the last dot-separated part. For example, "a/b.c/img.jpg" splits
     * into "a/b", "c/img" and "jpg" and rejoins as "a/b.c/img_small.jpg". A url with no dot, or
     * only a trailing dot, gives an empty string.
     */
    public static String getImageSmallUrl(String url) {
        StringBuilder sb = new StringBuilder();
        String[] urls = url.split("\\.");
        if (urls.length >= 2) {
            for (int i = 0; i < urls.length; i++) {
                sb.append(urls[i]);
                if (i != urls.length - 1) {
                    if (i == urls.length - 2)
                        sb.append("_small.");
                    else
                        sb.append(".");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Routes the hardware back key through the same logic as the title bar back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Gson target for _app_merchantApply_contact; the field name must match the "isShow" JSON key.
     */
    class BooleanEntity {
        boolean isShow;
    }

    /**
     * With the Recruitment extra and no load error, the page is asked through _app_h5_goBack. A
     * reply equal to "true", ignoring case, steps back in the WebView history; any other reply
     * finishes the activity. Otherwise the WebView history is used if it has an entry, and the
     * activity finishes if not.
     */
    private void back() {
        if (getIntent().getBooleanExtra("Recruitment", false) && !isLoadingError) {
            webView.callHandler("_app_h5_goBack", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    try {
                        boolean shouldGoBack = Boolean.parseBoolean(data);
                        if (shouldGoBack)
                            webView.goBack();
                        else
                            finish();
                    } catch (NumberFormatException e) {
                    }
                }
            });
        } else {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The stay-duration event is sent only for focus pages, reusing the same keys as the click
        // event in requestFocusData.
        if (webType == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("focusId", StringUtils.newString(fid));
            map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
            LotuseeAndUmengUtils.onV40MapEventDuration("focus_detail_duration", map, durationUtils.getDuration());
        }
        // The WebView is paused, emptied, destroyed and then set to null. Any exception is only
        // logged, so super.onDestroy still runs.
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
        super.onDestroy();
    }

    /**
     * Opens the image picker with request code 999, the code onActivityResult checks. If
     * permission is refused, any pending file callbacks are answered with null at once.
     */
    public void showOptions() {
        SelectImageUtils.goToChooseImageWithFailCallBack(this, 1, false, 999, new SelectImageUtils.PermissionFailListener() {
            @Override
            public void fail() {
                BusinessAuthWebViewActivity.this.cancelCallback();
            }
        });
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        // The callback is stored before the picker opens. It is answered later in onActivityResult
        // or in cancelCallback.
        mUploadMsgUris = filePathCallback;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {
        mUploadMsgUri = filePathCallback;
        showOptions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is used, and it is delivered to whichever callbacks are
        // pending, each cleared after use. cancelCallback then runs for every 999 result. After a
        // delivery both fields are already null, so it does nothing; after a cancel, an empty
        // selection, an empty path or a missing file, it answers null.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (CollectionUtils.hasData(mSelected)) {
                    if (TextUtils.isEmpty(mSelected.get(0))) {
                        cancelCallback();
                        return;
                    }
                    File file = new File(mSelected.get(0));
                    if (file.exists()) {
                        try {
                            Uri fileUri = Uri.fromFile(new File(mSelected.get(0)));
                            Uri[] fileUris = new Uri[]{fileUri};
                            if (mUploadMsgUri != null) {
                                mUploadMsgUri.onReceiveValue(fileUri);
                                mUploadMsgUri = null;
                            }
                            if (mUploadMsgUris != null) {
                                mUploadMsgUris.onReceiveValue(fileUris);
                                mUploadMsgUris = null;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
            cancelCallback();
        }
    }

    /**
     * Answering with null tells the page that no file was chosen. Clearing each field right after
     * keeps a callback from being answered twice.
     */
    private void cancelCallback() {
        if(mUploadMsgUri != null){
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if(mUploadMsgUris != null){
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }
}
