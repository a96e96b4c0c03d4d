/*
 * Hosts an H5 page in a bridge WebView and serves the page's native requests: header buttons,
 * dialogs, address and red-packet picking, chat, user info, sharing, and photo, video and audio
 * capture with upload. setupViews reads the intent extras, registers the common bridge through
 * UamaWebSupportManager and then the project handlers, and loads a URL that spliceParams has
 * extended with session, user and address parameters. Many flows are split across calls: a handler
 * stores its CallBackFunction in a field, starts a picker, camera, recorder or another activity,
 * and onActivityResult, an EventBus subscriber or an upload listener later answers that stored
 * callback. The rebackFinish flag, reset on every page load, decides whether the back key is
 * handled locally or passed to the page through _h5_goback_cb. onPause and onDestroy release the
 * recorder and its dialog, and onDestroy also tears down the WebView, the payment helper and the
 * EventBus registration made in setupViews.
 */
package com.braberel.activity.server;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hx.communityforhkyn.model.event.ExchangeEvent;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.message.ChatActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.activity.server.webview.PaymentWebviewHelp;
import com.wi.share.guangfa.furnish.helper.GlideEngine;
import com.braberel.domain.H5DialogInfo;
import com.braberel.domain.WebViewBackStateInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.record.AudioRecorder;
import com.braberel.utils.record.FileUtil;
import com.braberel.view.MessageDialog;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebView;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.H5Message;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.entity.H5UserInfoSendEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.Red;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.VolunteerEnrollBean;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.utils.ImageSaveUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.log.LMLog;
import com.belvabex.neighbours.utils.ScreenUtils;
import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.webview.interfaces.UamaWebSupportListener;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.util.CacheFileUtils;
import uama.share.ShareDialog;
import uama.share.ShareDto;
import uama.share.ShareHelper;
import uama.share.callback.UamaShareCallback;

/**
 * Activity registered under an ARouter path; it is also the file-chooser target of its
 * BridgeWebChromeClient and the listener of the record dialog, so startRecordAudio, confirm and
 * cancel below are driven by that dialog.
 */
@Route(path = "/uama_main/SSWebView")
public class SSWebView extends BaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback, MessageDialog.OnRecordConfirmClickListener {

    /**
     * Keys of two boolean intent extras read in getFinalUrl; both default to false when the extra
     * is absent.
     */
    private static final String isInternal = "isInternal";
    private static final String from = "ServerJump";
    /**
     * Bridge WebView from the layout; onDestroy destroys it, passes it to UamaWebSupportManager
     * and then sets this field to null.
     */
    BridgeWebView mWebView;

    /**
     * Close button; pageLoadFinished shows it only while the WebView has history to go back to,
     * and onClick finishes the activity from it.
     */
    TextView tv_close;

    /**
     * Page address from the extras; getFinalUrl appends the code extra to it as a query parameter
     * before the signed parameters are added.
     */
    private String subUrl;
    private String code;
    private String server_name;

    //选择图片
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    /* 拍照结果 */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    //选择视频
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 4099;

    /**
     * Pending callback from the single-URI file chooser; answered from onActivityResult, or with
     * null by setReceiveValueNull on cancel, failure or refusal.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    /**
     * Pending callback from the multi-URI file chooser; it is the only one that receives a camera
     * capture.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * Intent last started to pick a picture, kept so ImageUtil.retrievePath can resolve the
     * returned data against it.
     */
    private Intent mSourceIntent;
    /**
     * File the camera writes to, set in gotoCarma; the pick branch of onActivityResult also
     * overwrites it from the result's cameraPath extra.
     */
    private String cameraPath;
    private String subType;

    private ImageView ivChat;
    private TextView head_right_btn;
    /**
     * Last payload of _app_apply_btn, which drives the text and visibility of head_right_btn.
     */
    private VolunteerEnrollBean volunteerEnrollBean;
    /**
     * Upload progress dialog, created on the first upload and reused by later ones.
     */
    private ProgressDialog uploadVideoDialog;
    /**
     * Callbacks of the three upload kinds; uploadVideos answers one of them by its type argument
     * (1 chosen video, 0 shot video, 2 recording).
     */
    private CallBackFunction callBackFunctionChooseVideo;
    private CallBackFunction callBackVideo;
    /**
     * Callback of the latest clickAddressInfo call, answered by onEventSelectAddress when the
     * address picker posts its event.
     */
    CallBackFunction callBack;
    /**
     * File name returned by CameraUtils.shootVideo; onActivityResult builds the video path from
     * it.
     */
    private String videoName;
    private MyReceiverAddress address;

    /**
     * Recording file name reported by CameraUtils.startRecord, used to build the saved audio path.
     */
    private String voiceName;
    /**
     * In-app recorder, taken lazily in record() and released and nulled in onPause and onDestroy.
     */
    private AudioRecorder audioRecorder;
    /**
     * Dialog shown by recordPermission; stopRecord and onDestroy set it back to null.
     */
    private Dialog recordDialog;
    CallBackFunction callBackRecord;
    private int FLAG_RECORD = 30806;
    private int FLAG_RECORD_PERMISSION = 30808;
    private int FLAG_VIDEO = 30807;
    private int flag = -1;
    /**
     * True means back navigates or finishes locally; false means onBackPressed asks the page
     * first. _app_init_call and stopGoBack clear it, and each finished page load sets it back to
     * true.
     */
    private boolean rebackFinish = true;

    /**
     * Payment bridge helper built in initProjBridge; it also receives onNewIntent,
     * onActivityResult and onDestroy.
     */
    private PaymentWebviewHelp paymentWebviewHelp;

    @Override
    protected int getLayoutId() {
        return R.layout.server_webview;
    }

    /**
     * Reads the launch extras, wires the header, registers the bridges and loads the page. The
     * EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void setupViews() {
        Log.e(TAG,"h5页面: ");
        EventBus.getDefault().register(this);
        // getExtras is used without a null check, so the activity must be started with an extras
        // bundle.
        Bundle bundle = getIntent().getExtras();
        subUrl = bundle.getString("subUrl");
        code = bundle.getString("code");
        bundle.getString("subjectId");
        server_name = bundle.getString("server_name");

        tv_close = (TextView) findViewById(com.belvabex.base.R.id.tv_close);
        mWebView = findViewById(R.id.focus_content);
        head_right_btn = findViewById(R.id.head_right_btn);
        ivChat = findViewById(R.id.icon_chat);
        LinearLayout bback = findViewById(com.belvabex.base.R.id.ler_back);

        TextView title_text = (TextView) findViewById(com.belvabex.base.R.id.title_text);
        title_text.setText(server_name);
        ImageView iv_back = (ImageView) findViewById(com.belvabex.base.R.id.iv_back);
        iv_back.setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(com.belvabex.base.R.id.head_left_tv)).setText(R.string.go_foward);

        // Wrapping this listener sends close clicks into onClick, whose tv_close case finishes the
        // activity.
        tv_close.setOnClickListener(new MyOnClickListener(this));
        bback.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores a second tap that arrives too soon, so one press does not pop two
                // levels.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                onBackPressed();
            }
        });
        head_right_btn.setOnClickListener(this);

        // The order matters: initCommonBridge casts the WebViewClient installed by
        // UamaWebSupportManager.initWebview, and initProjBridge adds handlers to the same view, so
        // both must run before any page is loaded below.
        initWebview();
        initCommonBridge();
        initProjBridge();

        handLongClick();
        // The subCode extra is compared as text without regard to case; one value restyles the
        // header, another loads the page only after the default address is fetched.
        if (String.valueOf(427).equalsIgnoreCase(getIntent().getStringExtra("subCode"))) {
            initPartyUI();
        } else if (String.valueOf(9312).equalsIgnoreCase(getIntent().getStringExtra("subCode"))) {
            // For this subCode the page load is left to getOrderDefaultAddress, which loads on
            // every outcome so that address parameters can be added when one is known.
            getOrderDefaultAddress();
            findViewById(R.id.bgLayout).setVisibility(View.VISIBLE);
            // Notice over the bgLayout overlay: a callback type of 0 finishes the activity, and
            // any other value hides the overlay and leaves the page usable.
            MessageDialog.ShowDoubleConfirmChangeStyleDialog(mContext, "登记须知", "根据疫情防控工作要求，为更好地掌握返乡、回城情况，请您做好申报工作，感谢您的配合！", "确定", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                @Override
                public void confirm(int type) {
                    if (type == 0) {
                        finish();
                    } else {
                        findViewById(R.id.bgLayout).setVisibility(View.GONE);
                    }
                }
            });
        }

        // Skipped for the address-first subCode so that the page is not loaded twice.
        if (!String.valueOf(9312).equalsIgnoreCase(getIntent().getStringExtra("subCode"))) {
            mWebView.loadUrl(getFinalUrl());
        }


    }

    /**
     * Builds the URL to load. The code extra is joined with "?" or "&" depending on whether subUrl
     * already has a query, for example "page" with code A1 gives "page?code=A1" and "page?x=1"
     * gives "page?x=1&code=A1", and spliceParams then appends the session parameters.
     */
    private String getFinalUrl() {
        String finalUrl;
        if (!StringUtil.isNull(code)) {
            if (subUrl.indexOf("?") != -1) {
                subUrl += "&" + "code=" + code;
            } else {
                subUrl += "?" + "code=" + code;
            }
        }

        // Whatever the two boolean extras hold, the URL goes through spliceParams with the same
        // argument.
        if (getIntent().getBooleanExtra(from, false)) {
            if (getIntent().getBooleanExtra(isInternal, false)) {
                finalUrl = spliceParams(subUrl);
            } else {
                finalUrl = spliceParams(subUrl);
            }
        } else {
            finalUrl = spliceParams(subUrl);
        }
        LMLog.i("bean-->webView加载的url: " + finalUrl);
        return finalUrl;
    }

    /**
     * Enables JavaScript and DOM storage, which the bridge pages rely on, fits wide pages to the
     * screen and allows file access.
     */
    private void initWebview() {
        mWebView.getSettings().setJavaScriptEnabled(true);//打开js
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // Mixed-content settings are only applied on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(2);
        }
    }

    /**
     * Registers the common-ability listener, lets UamaWebSupportManager set up the WebView, then
     * replaces the chrome client and hooks page-load events on the client that setup installed.
     */
    private void initCommonBridge() {
        //公共能力初始化
        UamaWebSupportManager.Companion.setWebSupportListener(new UamaWebSupportListener() {
            @Override
            public void onTokenInvalid() {
                // The re-login prompt is shown only when the user is not logged in.
                if (RolesUtil.isLogin()) {
                    return;
                }
                UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
                builder.setMessage("账号已过期，请重新登录");
                builder.setNeutralButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(R.string.common_go_login, (dialog, which) -> RolesUtil.loginInterceptor(mContext));
                AlertDialog alert = builder.create();
                alert.setCancelable(true);
                alert.show();
            }

            @Override
            public void onGetLocation(JsLocationBean bean, CallBackFunction callBackFunction) {
                // Location requests are handed to BridgeWebViewUtils, which answers the page
                // through the given callback.
                BridgeWebViewUtils.getLocationInfo(SSWebView.this, callBackFunction);
            }

            @Override
            public void onNavRightBtnClick() {

            }

            @Override
            public void stopGoBack(Boolean stopBackBtn) {
                // Example: true gives false, so back asks the page; false gives true, so back is
                // local; null also gives false.
                rebackFinish = Boolean.FALSE.equals(stopBackBtn);

            }

            @Override
            public void webInitComplete(Boolean isComplete, CallBackFunction callBackFunction) {

            }

            @Override
            public void closeActivity() {
                // A page asking to close goes through commitSuccess, which reports success and
                // returns to the main screen.
                commitSuccess();
            }

            @Override
            public void onIdOCRScan(JsOCRIDBean bean, CallBackFunction callBackFunction) {
            }

            @Override
            public void onPlateOCRScan(JsOCRBean bean, CallBackFunction callBackFunction) {

            }
        });
        UamaWebSupportManager.Companion.initWebview(this, mWebView);
        // Passing this routes the page's file-input requests into showFileChooserUri and
        // showFileChooserUris below.
        mWebView.setWebChromeClient(new BridgeWebChromeClient(this) {
            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Shows the requesting origin and resources; the dialog cannot be dismissed, so
                // either every requested resource is granted or the request is denied.
                new AlertDialog.Builder(SSWebView.this)
                        .setMessage(permissionRequest.getOrigin() + "\n" + Arrays.toString(permissionRequest.getResources()))
                        .setPositiveButton(R.string.common_confirm, (dialog, which) -> permissionRequest.grant(permissionRequest.getResources()))
                        .setNegativeButton(R.string.common_cancel, (dialog, which) -> permissionRequest.deny())
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the server_name shown at startup.
                super.onReceivedTitle(view, title);
                TextView title_text = findViewById(com.belvabex.base.R.id.title_text);
                title_text.setText(title);
            }

        });
        // The cast relies on UamaWebSupportManager.initWebview having installed a
        // BridgeWebViewClient.
        BridgeWebViewClient webViewClient = (BridgeWebViewClient) mWebView.getWebViewClient();
        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {
                // Each finished load returns back handling to the activity, so a page that wants
                // to handle back must call _app_init_call or stopGoBack again after it loads.
                rebackFinish = true;
                // INVISIBLE rather than GONE keeps the close button's space, so the header layout
                // does not shift.
                if (mWebView.canGoBack())
                    tv_close.setVisibility(View.VISIBLE);
                else
                    tv_close.setVisibility(View.INVISIBLE);
                dismissDig();
            }

            @Override
            public void webviewImageClick(List<String> list, int position) {
                // Opens a preview over the images the client collected from the page, starting at
                // the tapped one.
                ImagePreviewPopup previewPopup = new ImagePreviewPopup(mContext, list, position);
                previewPopup.show();
            }

            @Override
            public void setLoadFail() {

            }
        });
    }

    /**
     * Registers the project-specific handlers the page can call by name. Most payloads are JSON
     * strings parsed with Gson, and handlers that need a later answer store their callback in a
     * field.
     */
    private void initProjBridge() {
        paymentWebviewHelp = new PaymentWebviewHelp(mWebView, this);
        mWebView.registerHandler("_app_setTitle", (data, function) -> {
            TextView title_text = findViewById(com.belvabex.base.R.id.title_text);
            title_text.setText(data);
        });
        // Hands the back key to the page until the next page load finishes.
        mWebView.registerHandler("_app_init_call", (data, function) -> rebackFinish = false);
        mWebView.registerHandler("_app_page_jump", (data, function) -> {
            Logger.e("数据：" + new Gson().toJson(data));
            // The page's jump payload is routed to a native screen by OperateRouterUtils.
            OperateRouterUtils.goOperatePage(mContext, data);
        });

        /**
         * web右上角添加按钮列表
         */
        mWebView.registerHandler("show_nav_about", (data, function) -> {
                    // The payload carries a show flag and optional titles and icons arrays. All
                    // right-hand header widgets are hidden first, and then at most one group is
                    // shown.
                    Logger.e("show_nav_about: " + data);
                    try {
                        NavBean bean = new Gson().fromJson(data, NavBean.class);
                        Gson gson = new Gson();
                        Logger.e("initProjBridge: " + gson.toJson(bean));

                        boolean show = bean.show;
                        // The save area follows the show flag whatever else the payload holds.
                        findViewById(R.id.ler_save).setVisibility(show ? View.VISIBLE : View.GONE);

                        TextView about = findViewById(R.id.head_right_tv);
                        about.setVisibility(View.GONE);
                        LinearLayout mPolicyService = findViewById(R.id.mPolicyService);
                        mPolicyService.setVisibility(View.GONE);
                        ImageView mHeadInfo = findViewById(R.id.head_info);
                        mHeadInfo.setVisibility(View.GONE);
                        // Titles win over icons. Example: titles ["About"] shows a text button,
                        // icons ["icon_more"] shows the more icon, and empty or missing arrays in
                        // both show the help icon.
                        if (bean.titles == null || bean.titles.length == 0) {
                            List<String> icons = null;
                            if (bean.icons != null) {
                                icons = Arrays.asList(bean.icons);
                            }
                            if (icons != null && icons.size() > 0) {
                                // Matches exactly these two names in any order; other icon lists
                                // leave every right-hand widget hidden.
                                if (icons.size() == 2 && icons.contains("search_icon_black") && icons.contains("add_favor")) {
                                    mPolicyService.setVisibility(show ? View.VISIBLE : View.GONE);
                                    findViewById(R.id.add_favor).setOnClickListener(new MyOnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            super.onClick(v);

                                            // The favourite icon sends JSON with index 1 and the
                                            // search icon index 0; the text and help buttons send
                                            // "0" through jump.
                                            rightUpIconClick(new Gson().toJson(new RightIconBean(1)));
                                        }
                                    });
                                    findViewById(R.id.search_icon_black).setOnClickListener(v -> rightUpIconClick(new Gson().toJson(new RightIconBean(0))));

                                } else if (icons.size() == 1 && icons.contains("icon_more")) {
                                    findViewById(R.id.icon_more).setVisibility(show ? View.VISIBLE : View.GONE);
                                    findViewById(R.id.icon_more).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The more icon asks the page to open its own menu;
                                            // the reply is ignored.
                                            mWebView.callHandler("_h5_showmenu_cb", "", new CallBackFunction() {
                                                @Override
                                                public void onCallBack(String data) {

                                                }
                                            });
                                        }
                                    });
                                }

                            } else {
                                // The default help icon is resolved from its mipmap name by
                                // getResource.
                                show(show, "butler_help_icon_top");
                            }

                        } else {
                            about.setVisibility(show ? View.VISIBLE : View.GONE);
                            // Only the first title is used.
                            about.setText(bean.titles[0]);
                            about.setOnClickListener(v -> jump());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        mWebView.registerHandler("_app_showdialog", (data, function) -> {
            // An unparsable payload is ignored; type 1 shows information only, type 2 asks to
            // confirm going back, and other types show nothing.
            H5DialogInfo h5DialogInfo = GsonUtils.jsonFomatter(data, H5DialogInfo.class);
            if (h5DialogInfo != null) {
                if (h5DialogInfo.getType() == 1) {
                    MessageDialog.showSingleConfirmDialog(mContext, "", h5DialogInfo.getContent(), mContext.getString(R.string.common_confirm), () -> {

                    });
                } else if (h5DialogInfo.getType() == 2) {
                    MessageDialog.showDoubleConfirmDialog(mContext, "", h5DialogInfo.getContent(), mContext.getString(R.string.common_confirm), getString(R.string.common_cancel), type -> {
                        // A result of 1 from the two-button dialog goes back one page, or finishes
                        // when there is no history.
                        if (type == 1) {
                            gobackOrFinish();
                        }
                    });
                }
            }
        });
        mWebView.registerHandler("clickAddressInfo", (s, callBackFunction) -> {
            Log.i("CallBackFunction", "clickButton");
            // If loginInterceptor returns true, the callback is kept for onEventSelectAddress and
            // the picker opens; otherwise the payload is echoed back unchanged.
            if (RolesUtil.loginInterceptor(mContext)) {
                callBack = callBackFunction;
                Bundle bundle = new Bundle();
                MyReceiverAddress myReceiverAddress = new Gson().fromJson(s, MyReceiverAddress.class);
                // A payload that parses to null opens the picker with an empty addressId.
                bundle.putString("addressId", myReceiverAddress == null ? "" : myReceiverAddress.getAddrId());
                bundle.putBoolean("isOrder", true);
                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
            } else {
                callBackFunction.onCallBack(s);
            }
        });

        //////////红包///////////////
        mWebView.registerHandler("_app_community_selectRedPacket", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // An empty payload is ignored; otherwise the parsed red packet is returned to the
                // calling activity as the "redPacket" extra and this activity finishes.
                if (!TextUtils.isEmpty(data)) {
                    Logger.e("----------->>> handler: " + data);
                    Gson gson = new Gson();
                    Red red = gson.fromJson(data, Red.class);
                    android.content.Intent intent = new android.content.Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("redPacket", red.getData());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Finishes without setting a result.
        mWebView.registerHandler("_app_close", (s, callBackFunction) -> finish());
        // Payment handlers are added through the helper after the handlers above.
        paymentWebviewHelp.initPayment();
        //拿到位置信息
        BridgeWebViewUtils.getLocation(mContext, mWebView);

        // Upload results of shooting, choosing and recording reach the page through uploadVideos,
        // not through these handlers directly.
        mWebView.registerHandler("_android_shoot_video", (s, callBackFunction) -> {
            //拍摄视频
            video(callBackFunction);
        });


        mWebView.registerHandler("_android_choose_video", (s, callBackFunction) -> {
            //点击选择视频
            chooseVideo(callBackFunction);
        });

        mWebView.registerHandler("_android_record", (s, callBackFunction) -> {
            //开始录音H5
            record(callBackFunction);
        });


        mWebView.registerHandler("_android_record_permission", (s, callBackFunction) -> {
        });


        //是否开启录音权限处理
        mWebView.registerHandler("_h5_record_action", (s, callBackFunction) -> {
            // This in-app recorder path reports its upload through postInputData and _h5_record_cb
            // rather than through the callback passed here.
            recordPermission(callBackFunction);
        });


        /**
         * 联系户主
         */
        mWebView.registerHandler("_app_community_person_chat", (s, callBackFunction) -> {
            // A blank payload is ignored.
            if (!Strings.isBlank(s)) {

                H5Message h5Message = new Gson().fromJson(s, H5Message.class);
                String merberId = h5Message.getMerberId();
                String nickName = h5Message.getNickName();
                String headPicName = h5Message.getHeadPicName();

                // Every condition must hold: logged in, a cached current user, a target other than
                // that user, and an identity; only then does the chat open.
                if (RolesUtil.loginInterceptor(mContext)
                        && DataConstants.getCurrentUser() != null
                        && !merberId.equals(DataConstants.getCurrentUser().getUserId())
                        && RolesUtil.hasIdentity(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgName", nickName);
                    bundle.putSerializable("userId", merberId);
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        /**
         * 设置显示隐藏聊天图标
         */
        mWebView.registerHandler("_app_chat_btn", (s, callBackFunction) -> {
            if (!Strings.isBlank(s)) {
                VolunteerEnrollBean ve = new Gson().fromJson(s, VolunteerEnrollBean.class);
                // The page decides whether the chat shortcut in the header is visible.
                if (ve.isShow()) {
                    ivChat.setVisibility(View.VISIBLE);
                } else {
                    ivChat.setVisibility(View.GONE);
                }
            }
        });

        ivChat.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The click is recorded as an analytics event before the login check.
                LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_home_message_click");
                if (RolesUtil.loginInterceptor(mContext)) {
                    ArouterUtils.startActivity("/uama_main/MessageActivity", "index", 1);
                }
            }

        });

        /**
         * 志愿服务报名，申请服务
         */
        mWebView.registerHandler("_app_apply_btn", (data, function) -> {
            // Empty payloads are ignored; a blank title keeps the button's previous text.
            if (CommonUtils.isEmpty(data)) return;
            volunteerEnrollBean = new Gson().fromJson(data, VolunteerEnrollBean.class);
            if (volunteerEnrollBean.isShow()) {
                if (!Strings.isBlank(volunteerEnrollBean.getTitle())) {
                    head_right_btn.setText(volunteerEnrollBean.getTitle());
                }
                head_right_btn.setVisibility(View.VISIBLE);
            } else {
                head_right_btn.setVisibility(View.GONE);
            }
        });


        /** 获取用户相关信息*/
        mWebView.registerHandler("_app_userInfo", (s, callBackFunction) ->
                requestUserInfo("_app_userInfo", callBackFunction));

        // Same request as _app_userInfo; requestUserInfo chooses the reply by handler name.
        mWebView.registerHandler("_app_isImproveUserInfo", (s, callBackFunction) ->
                requestUserInfo("_app_isImproveUserInfo", callBackFunction));
        /**
         * 用于判断预缴是否需要从线上扣款
         */
        mWebView.registerHandler("_app_prepayment_withholding_type", (s, callBackFunction) -> {
            // Gson writes an int as its decimal text, so 2 reaches the page as "2".
            int prepaymentWithholding = BusinessValueUtil.getPrepaymentWithholding();
            String WithholdingType = new Gson().toJson(prepaymentWithholding);
            Logger.e("预缴类型：" + WithholdingType);
            callBackFunction.onCallBack(WithholdingType);
        });

        /**
         * 获取头部header
         */
        mWebView.registerHandler("_app_header", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Signs with the current time in whole seconds, for example 1234567 ms gives
                // "1234". The loop yields "&k1=v1&k2=v2" with a leading "&", values unencoded and
                // in the map's iteration order.
                Map<String, String> map = SignBuilder.getBaseMap(mContext, Long.toString(System.currentTimeMillis() / 1000L));
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    String itemStr = String.format("&%s=%s", key, value);
                    sb.append(itemStr);
                }
                function.onCallBack(sb.toString());
            }
        });

        /**
         * h5调用，进行截图分享
         */
        mWebView.registerHandler("_app_share_active_qr_code", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // The payload is ignored; the visible screen is captured and shared.
                screenshot2Share();
            }
        });

        /**
         * h5调用，关闭硬件加速
         */
        mWebView.registerHandler("_app_close_hardware", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Software rendering for the WebView layer, undone by _app_open_hardware.
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        });

        /**
         * h5调用，开启硬件加速
         */
        mWebView.registerHandler("_app_open_hardware", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        });

        mWebView.registerHandler("_app_share_1", new BridgeHandler() {

            @Override
            public void handler(String message, CallBackFunction callBackFunction) {
                // Parses the share payload and attaches a listener that only logs the result.
                ShareDto shareDto = new Gson().fromJson(message, ShareDto.class);
                ShareHelper shareHelper = new ShareHelper(mContext, shareDto);
                shareHelper.addShareListener(new ShareHelper.ShareResultListener() {
                    @Override
                    public void result(String msg) {
                        Logger.e(msg);
                    }
                });
            }
        });


        mWebView.registerHandler("_app_share", new BridgeHandler() {

            @Override
            public void handler(String message, CallBackFunction callBackFunction) {
                try {
                    H5ShareEntity entity = new Gson().fromJson(message, H5ShareEntity.class);
                    // The share icon follows isShare; its click shares the same parsed entity
                    // through ActiveShareManger.
                    findViewById(R.id.icon_share).setVisibility(entity.isShare() ? View.VISIBLE : View.GONE);
                    findViewById(R.id.icon_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (com.belvabex.common.utils.Tool.isFastDoubleClick()) {
                                return;
                            }
                            ActiveShareManger manger = new ActiveShareManger();
                            manger.share(SSWebView.this, entity);
                        }
                    });

                } catch (Exception e) {
                    // Parse errors are only printed and leave the share icon as it was.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the user profile and answers according to the handler that asked. onError and onEnd
     * are empty, so a failed request gives the page no reply.
     */
    private void requestUserInfo(final String handlerName, CallBackFunction callBackFunction) {
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(JService.class).queryInfo(),
                new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> userInfoSimpleResp) {
                        UserInfo userInfo = userInfoSimpleResp.getData();
                        if (CommonUtils.equals("_app_userInfo", handlerName)) {
                            H5UserInfoSendEntity h5UserInfoSendEntity = new H5UserInfoSendEntity();
                            h5UserInfoSendEntity.setHeadImg(userInfo.getHeadPicName());
                            // Prefers the real name over the user name, and the profile mobile
                            // number over the stored login phone.
                            h5UserInfoSendEntity.setUserName(TextUtils.isEmpty(userInfo.getRealname()) ? userInfo.getUserName() : userInfo.getRealname());
                            h5UserInfoSendEntity.setPhoneNumber(TextUtils.isEmpty(userInfo.getMobileNum()) ? PreferenceUtils.getUserLoginPhone() : userInfo.getMobileNum());
                            callBackFunction.onCallBack(new Gson().toJson(h5UserInfoSendEntity));
                        } else if (CommonUtils.equals("_app_isImproveUserInfo", handlerName)) {
                            // Completeness is judged on the cached current user, not the fetched
                            // profile: a sex below 1, an empty birthday or an empty label list
                            // counts as incomplete. With no cached user the reply is "false".
                            if (DataConstants.getCurrentUser() != null && (DataConstants.getCurrentUser().getSex() < 1 || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday()) || ListUtils.isNull(DataConstants.getCurrentUser().getLabelList()))) {
                                AlertDialog.Builder
                                        builder = new UMAlertDialog.UMBuilder(SSWebView.this)
                                        .setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                                        .setPositiveButton(SSWebView.this.getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Tool.isFastDoubleClick()) {
                                                    return;
                                                }
                                                Bundle bundle = new Bundle();
                                                // Opens the profile completion screen for result
                                                // with request code 20; the page gets no reply on
                                                // this path.
                                                qStartActivityForResult(PerfectInformationActivity.class, bundle, 20);
                                            }
                                        });
                                builder.setMessage(getString(R.string.neighbour_userinfo_tip, getString(R.string.app_nick_name)))
                                        .show();
                            } else {
                                // A complete profile is reported to the page as the string
                                // "false".
                                callBackFunction.onCallBack("false");
                            }
                        }

                    }

                    @Override
                    public void onError(Call<SimpleResp<UserInfo>> call, String code, String msg) {
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<UserInfo>> call) {
                    }
                });

    }

    /**
     * Confirm opens the authentication screen; cancel does nothing.
     */
    private void showAuthDialog() {
        MessageDialog.ShowOauthDialog(mContext, "", getString(R.string.tips_authentication, getString(R.string.app_nick_name)), new MessageDialog.DoubleButtonClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
            }
        });
    }

    /**
     * Keeps the callback and opens the album limited to one video; the pick returns through
     * REQUEST_CODE_CHOOSE_VIDEO in onActivityResult and is uploaded as type 1.
     */
    private void chooseVideo(CallBackFunction callBackFunction) {
        callBackFunctionChooseVideo = callBackFunction;
        EasyPhotos.createAlbum(this,
                true,
                GlideEngine.getInstance())
                .setFileProviderAuthority(FileProviderAuthority.getAuthority(this))
                .setCount(1)
                .setPuzzleMenu(false)
                .filter("video")
                .start(REQUEST_CODE_CHOOSE_VIDEO);

    }

    /**
     * Offers to save or share an image when it is long-pressed inside the page.
     */
    private void handLongClick() {
        mWebView.setOnLongClickListener(v -> {
            ToastUtil.cancel();
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if (result == null) {
                return false;
            }
            // 5 and 8 are the HitTestResult values IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE; getExtra
            // then holds the image source.
            switch (result.getType()) {
                // 图片类型、带链接的图片类型
                case 5:
                case 8:
                    final String[] strArray = {"保存图片", "分享"};
                    String source = result.getExtra();
                    MessageDialog.showBottomMenu(mContext, strArray, index -> {
                        // Index 1 saves the image; index 2 shares it only when the source decodes
                        // to a bitmap, otherwise a toast is shown.
                        switch (index) {
                            case 1:
                                ImageSaveUtils.saveImg(mContext, source);
                                break;
                            case 2:
                                ImageSaveUtils.getImgBySource(mContext, source, bitmap -> {
                                    if (bitmap != null) {
                                        new ShareDialog(mContext).setShareChannels(4113)
                                                .setBitmap(bitmap).show();
                                    } else {
                                        ToastUtil.show(mContext, "不支持的图片类型");
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    });
                default:
                    break;
            }
            // Returns false so the long press is not consumed and the WebView's default handling
            // still runs.
            return false;
        });
    }

    /**
     * Recolours the header for the party-themed subCode: white text and back arrow over the theme
     * background.
     */
    private void initPartyUI() {
        tv_close.setTextColor(Color.WHITE);
        findViewById(R.id.top_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_party));
        ((TextView) findViewById(com.belvabex.base.R.id.head_left_tv)).setTextColor(Color.WHITE);
        ((TextView) findViewById(com.belvabex.base.R.id.title_text)).setTextColor(Color.WHITE);
        findViewById(com.belvabex.base.R.id.iv_back).setBackgroundResource(R.mipmap.back_arrow_white);
    }

    /**
     * Appends the signed header query and the user parameters to originUrl. Example: "page?x=1"
     * gets "&" then the parameters, and "page" gets "?". A null originUrl is written by
     * StringBuffer as "null" and followed by "?".
     */
    private String spliceParams(String originUrl) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(originUrl);
        if (originUrl != null && originUrl.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        String appendTxt = SignBuilder.h5GetAppendHeader(this);
        // Name, subCode, community id and sub-name are URI-encoded; userId, assetId and phone are
        // appended as they are.
        appendTxt += "&name=" + Uri.encode(server_name) + "&subCode=" + Uri.encode(getIntent().getStringExtra("subCode")) + "&subCommunityId=" + Uri.encode(getIntent().getStringExtra("subjectId")) + "&subName=" + Uri.encode(server_name) + "&userId=" + PreferenceUtils.getLoginUserId();
        appendTxt = appendTxt + "&assetId=" + PreferenceUtils.getOwnerAssetId() + "&phone=" + PreferenceUtils.getUserLoginPhone();
        // Address fields are present only when getOrderDefaultAddress stored a default address
        // before the load.
        if (address != null) {
            appendTxt = appendTxt + "&address=" + Uri.encode(address.getAreaAddr()) + "&userName=" + Uri.encode(address.getReceiveUser());
        }
        if (DataConstants.getCurrentUser() != null) {
            appendTxt += "&ownerName=" + Uri.encode(DataConstants.getCurrentUser().getNickname());
        }
        stringBuffer.append(appendTxt);
        Logger.e("new url:" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * On an ExchangeEvent, asks the page to refresh through _h5_integral_refresh and shows a toast
     * when the page replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeEvent(ExchangeEvent exchangeEvent) {
        Logger.e("刷新");
        mWebView.callHandler("_h5_integral_refresh", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Toast.makeText(mContext, "刷新", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets the payment helper see intents delivered to this running activity.
     */
    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        paymentWebviewHelp.onIntent(intent);
    }

    /**
     * Text and help buttons tell the page that index "0" was clicked.
     */
    private void jump() {
        rightUpIconClick("0");
    }

    /**
     * Sends the header click data to the page's about_action handler; the reply is ignored.
     */
    final void rightUpIconClick(String data) {
        mWebView.callHandler("about_action", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    /**
     * Shows the named mipmap as the header info icon and wires its click to jump.
     */
    private void show(boolean show, String icon) {
        ImageView about = findViewById(R.id.head_info);
        about.setVisibility(show ? View.VISIBLE : View.GONE);
        about.setBackground(ContextCompat.getDrawable(mContext, getResource(icon)));
        about.setOnClickListener(v -> jump());
    }

    /**
     * 通过图片名称得到该图片资源的int值
     *
     * @param imageName 图片名称
     * @return 该图片所对应在R表中的int值
     */
    public int getResource(String imageName) {

        Class<R.mipmap> mipmap = R.mipmap.class;

        Field field;
        int r_id;
        try {
            // Looks the name up as a public field of R.mipmap; since that field is static, the
            // argument to getInt is ignored, and an unknown name yields 0.
            field = mipmap.getField(imageName);
            field.setAccessible(true);
            r_id = field.getInt(imageName);
        } catch (NoSuchFieldException e) {
            r_id = 0;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            r_id = 0;
            e.printStackTrace();
        }
        return r_id;
    }

    /**
     * Reports success, opens the main screen with needCheckNotice set to true and finishes this
     * activity.
     */
    private void commitSuccess() {
        ToastUtil.show(mContext, R.string.submit_success);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCheckNotice", true);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        finish();
    }


    @Override
    protected void initialized() {

    }

    /**
     * Stores the callback, then starts external recording only when every requested permission is
     * granted; a partial grant does nothing.
     */
    private void record(CallBackFunction callBack) {
        callBackRecord = callBack;
        flag = FLAG_RECORD;
        final String[] permissionsRecord = com.belvabex.common.utils.PermissionsUtils.permissionsRecord;
        XXPermissions.with(this)
                .permission(permissionsRecord)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startRecord();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(SSWebView.this, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Opens the in-app record dialog only when every record permission is granted; the dialog then
     * calls startRecordAudio, confirm and cancel on this activity.
     */
    private void recordPermission(CallBackFunction callBack) {
        callBackRecord = callBack;
        final String[] permissionsRecord = com.belvabex.common.utils.PermissionsUtils.permissionsRecord;
        XXPermissions.with(this)
                .permission(permissionsRecord)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Logger.e("录音权限开启成功");
                            recordDialog = MessageDialog.showRecordDialog(mContext, SSWebView.this);
                            recordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // Only the first back key-down, with repeat count 0, stops
                                    // recording; returning false lets the dialog still handle the
                                    // key.
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                        stopRecord();
                                    }
                                    return false;
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(mContext, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * CameraUtils supplies the file name, kept for the RECORD_FLAG result, and the intent to start
     * for result.
     */
    private void startRecord() {
        CameraUtils.startRecord(new CameraUtils.RecordingCallBack() {
            @Override
            public void name(String name) {
                Logger.e(name);
                voiceName = name;
            }

            @Override
            public void intent(Intent intent) {
                startActivityForResult(intent, CameraUtils.RECORD_FLAG);
            }
        });
    }

    /**
     * Stores the callback and shoots a video once camera and storage permissions are all granted;
     * the name returned here is used when the VIDEO_FLAG result arrives.
     */
    private void video(CallBackFunction callBack) {
        callBackVideo = callBack;
        flag = FLAG_VIDEO;
        XXPermissions.with(this)
                .permission(com.belvabex.common.utils.PermissionsUtils.permissionsREADAndCamera)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            videoName = CameraUtils.shootVideo(SSWebView.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(mContext, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Close finishes the activity; the volunteer button asks the page to run its _app_apply flow
     * and ignores the reply.
     */
    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_close:// 关闭
                finish();
                break;
            case R.id.head_right_btn: {
                //志愿服务报名，申请服务
                mWebView.callHandler("_app_apply", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                break;
            }

            default:
                break;
        }
    }

    /**
     * Every result is first passed to UamaWebSupportManager and the payment helper, then handled
     * here by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, data, this);
        paymentWebviewHelp.onPaymentResult(requestCode, resultCode, data);
        // On cancel or failure only the image request codes answer the chooser with null; other
        // request codes just return.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE_CAPTURE || requestCode == REQUEST_CODE_PICK_IMAGE) {
                setReceiveValueNull();
            }
            return;
        }
        //系统相机拍照来的
        if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            // A camera capture is delivered only to the multi-URI chooser callback.
            if (mUploadMsgUris == null) {
                return;
            }
            File imageFile = new File(cameraPath);
            Uri imageUri = Uri.fromFile(imageFile);
            // The media-scan broadcast makes the captured file visible to galleries.
            sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            Uri[] results = new Uri[]{imageUri};
            mUploadMsgUris.onReceiveValue(results);
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            try {
                if (mUploadMsgUri == null && mUploadMsgUris == null) {
                    return;
                }
                String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                cameraPath = data.getStringExtra("cameraPath");
                // Falls back to the cameraPath extra when the resolved path is empty or the file
                // does not exist.
                if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                    Log.w(TAG, "sourcePath empty or not exists.");
                    if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
                        sourcePath = cameraPath;
                    }
                }

                // Both chooser variants are answered when both are pending.
                Uri uri = Uri.fromFile(new File(sourcePath));
                Uri[] uris = new Uri[]{uri};
                if (mUploadMsgUri != null) {
                    mUploadMsgUri.onReceiveValue(uri);
                }

                if (mUploadMsgUris != null) {
                    mUploadMsgUris.onReceiveValue(uris);
                }
            } catch (Exception e) {
                // Any failure answers the pending chooser with null, so the page can open it
                // again.
                e.printStackTrace();
                setReceiveValueNull();
            }
        } else if (requestCode == CameraUtils.VIDEO_FLAG) {
            // Rebuilds the shot video's path from CameraUtils.PRESERVE_PATH and the name kept in
            // video().
            String pathvideo = CameraUtils.PRESERVE_PATH + "/" + videoName;
            Logger.e(videoName);
            if (!TextUtils.isEmpty(videoName)) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(pathvideo);
                Uri uri = Uri.fromFile(new File(pathvideo));

                Uri[] uris = new Uri[]{uri};
                // Uploaded as type 0; the duration read below is only logged before the retriever
                // is released.
                uploadVideos(new File(pathvideo), 0);
                Logger.e(pathvideo);
                Logger.e(uri.toString());
                Logger.e(Arrays.toString(uris));
                String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.e(duration);
            }
        } else if (requestCode == CameraUtils.RECORD_FLAG) {
            // Copies the returned recording to PRESERVE_PATH under voiceName, then uploads that
            // file as type 2.
            Uri uri = data.getData();
            Logger.e(uri.toString());
            String pathAudio = CameraUtils.PRESERVE_PATH + "/" + voiceName;
            String findPath = CameraUtils.getAudioFilePathFromUri(uri, this);
            boolean saved = CameraUtils.saveVoiceToSD(findPath);
            File file = new File(pathAudio);
            if (saved) {
                file.exists();
            }

            uri = Uri.fromFile(new File(pathAudio));
            Uri[] uris = new Uri[]{uri};

            Logger.e(pathAudio);
            Logger.e(uri.toString());
            Logger.e(Arrays.toString(uris));
            uploadVideos(file, 2);
        }else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {
            // Only the first chosen item is uploaded, as type 1; an empty result does nothing.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            boolean selectedOriginal = data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
            if (CollectionVerify.isEffective(resultPhotos)) {
                // 选择完成后的解析逻辑
                String path = resultPhotos.get(0).path;
                uploadVideos(new File(path),1);

            }
        }
    }

    /**
     * 拍照和选择图片
     */
    public void showOptions() {
        // Needs camera and storage permissions before offering the choice; refusal answers the
        // chooser with null and shows a tip.
        PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
            @Override
            public void success() {
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(mContext);
                // Cancelling the dialog answers the chooser with null through ReOnCancelListener.
                alertDialog.setOnCancelListener(new ReOnCancelListener());
                alertDialog.setTitle(getString(R.string.uama_common_pick_pic));
                String[] items = new String[]{getString(R.string.uama_common_choose_pic), getString(R.string.uama_common_take_photo)};
                alertDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 picks from the gallery; the other item opens the camera.
                        if (which == 0) {
                            mSourceIntent = ImageUtil.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            gotoCarma();
                        }
                    }
                });
                alertDialog.show();
            }

            @Override
            public void fail() {
                setReceiveValueNull();
                PermissionUtils.rejectPermissionTip(mContext, mContext.getString(R.string.uama_util_no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Keeps the multi-URI callback and offers picking or camera capture.
     */
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsgUris = uploadMsg;
        showOptions();
    }

    /**
     * Keeps the single-URI callback and offers picking or camera capture.
     */
    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        showOptions();
    }

    /**
     * Uploads one file with a progress dialog and answers the callback matching type; errors show
     * the server message and close the dialog without answering.
     */
    private void uploadVideos(File filePath,int type) {
        //type 0 录像
        //type 1 视频
        //type 2 录音
        Logger.e("上传视频");
        if (uploadVideoDialog == null) {
            uploadVideoDialog = ProgressDialog.show(mContext, "", getString(R.string.my_loading), true, false);
        } else {
            uploadVideoDialog.setMessage(getString(R.string.my_loading));
            uploadVideoDialog.show();
        }
        ArrayList<File> files = new ArrayList<File>();
        files.add(filePath);
        LMImageUploader.uploadFiles(files, "focus", new UploadListener() {

            @Override
            public void onSuccess(String imgUrls) {
                // 1 answers the chosen-video callback, 0 the shot-video callback and 2 the
                // recording callback; other values answer none.
                if (type == 1){
                    callBackFunctionChooseVideo.onCallBack(imgUrls);
                }else if (type == 0){
                    callBackVideo.onCallBack(imgUrls);
                }else if (type == 2){
                    callBackRecord.onCallBack(imgUrls);
                }

                uploadVideoDialog.dismiss();
            }

            @Override
            public void onError(String errorCode, String message) {
                Logger.e("上传视频errorCode:" + errorCode + ";上传视频errorMessage:" + message);
                Toasts.show(mContext, message);
                uploadVideoDialog.dismiss();
            }

        });
    }

    /**
     * Answers the pending chooser with null when the picture dialog is cancelled.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            setReceiveValueNull();
        }
    }

    //拍照
    private void gotoCarma() {
        // Launches the system camera so that it writes into cameraPath; the result returns as
        // REQUEST_CODE_IMAGE_CAPTURE.
        android.content.Intent i = new android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        cameraPath = CacheFileUtils.getUpLoadPhotosPath();

        // 传递路径
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, new File(cameraPath).getAbsolutePath());
        // Registering the path with MediaStore produces the content URI passed as EXTRA_OUTPUT,
        // the file the capture result later reads through cameraPath.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        i.putExtra("orientation", 0);
        startActivityForResult(i, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * When the page has claimed back handling, asks it through _h5_goback_cb and acts on its
     * reply; otherwise goes back in history or finishes.
     */
    @Override
    public void onBackPressed() {
        if (rebackFinish) {
            gobackOrFinish();
        } else {
            mWebView.callHandler("_h5_goback_cb", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    WebViewBackStateInfo info = GsonUtils.jsonFomatter(data, WebViewBackStateInfo.class);
                    // An unparsable reply falls back to local back handling.
                    if (info == null) {
                        gobackOrFinish();
                    } else {
                        // When the state is true the page has handled back itself and nothing more
                        // happens; otherwise the first page finishes and any other page goes back.
                        if (!info.isState()) {
                            if (info.isFirstPage()) {
                                finish();
                            } else {
                                gobackOrFinish();
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Stops and releases an active in-app recording and closes the record dialog whenever the
     * activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (audioRecorder != null) {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                audioRecorder.stopRecord();
            }
            audioRecorder.release();
            audioRecorder = null;
        }
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
    }

    /**
     * Pauses, empties and destroys the WebView, ignoring errors, hands it to
     * UamaWebSupportManager, then unregisters from EventBus and releases the payment helper,
     * recorder, countdown and dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            try {
                mWebView.onPause();
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UamaWebSupportManager.Companion.destroyWebView(mWebView);
        mWebView=null;
        EventBus.getDefault().unregister(this);
        paymentWebviewHelp.destroyHelp();
        if (audioRecorder != null) {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                audioRecorder.stopRecord();
            }
            audioRecorder.release();
            audioRecorder = null;
        }
        if (recordDialog != null) {
            MessageDialog.cancelCountTimer();
            recordDialog.dismiss();
        }
        recordDialog = null;

    }

    /**
     * 给从拍照、选取图片返回的值设置为null
     */
    private void setReceiveValueNull() {
        // Each pending chooser callback is answered once with null and cleared; a chooser left
        // unanswered stops the WebView from opening another one.
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    /**
     * Goes back one page when there is history, otherwise closes the activity.
     */
    private void gobackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else
            finish();
    }

    /**
     * Returns the address chosen in the picker, with addressStr filled from its formatted address,
     * to the callback stored by clickAddressInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        MyReceiverAddress address = event.getInfo();
        address.setAddressStr(address.getFormatAddress());
        Logger.e(new Gson().toJson(address));
        callBack.onCallBack(new Gson().toJson(address));
    }

    /**
     * 获取默认地址
     */
    public void getOrderDefaultAddress() {
        // Without login the page loads at once with no address; otherwise it loads after the
        // request, with the address on success and without it on error.
        if (!RolesUtil.isLogin()) {
            mWebView.loadUrl(getFinalUrl());
            return;
        }
        AdvancedRetrofitHelper.enqueue(
                mContext, RetrofitManager.createService(CommonService.class)
                        .getMyDefaultOrgOwnerAsset(),
                new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> resp) {
                        super.onSuccess(call, resp);
                        address = resp.getData();
                        mWebView.loadUrl(getFinalUrl());
                    }

                    @Override
                    public void onError(Call<SimpleResp<MyReceiverAddress>> call, String code, String msg) {
                        mWebView.loadUrl(getFinalUrl());
                    }
                });

    }


    /**
     * Takes the shared recorder lazily and starts only when it is not ready yet, so a second start
     * while recording does nothing. The file name is the current time as 14 digits,
     * yyyyMMddHHmmss.
     */
    private void record() {
        if (audioRecorder == null)
            audioRecorder = AudioRecorder.getInstance();
        try {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate = new Date(System.currentTimeMillis());
                //获取当前时间
                fileName = formatter.format(curDate);
                audioRecorder.createDefaultAudio(fileName);
                audioRecorder.startRecord(null);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Name of the latest in-app recording, shared by record() and confirm; audioList is cleared
     * and reused for each upload.
     */
    private String fileName;
    private ArrayList<String> audioList = new ArrayList<>();

    /**
     * Cancels the dialog's countdown only while a dialog exists, drops the dialog reference and
     * stops the recorder.
     */
    private void stopRecord() {
        if (recordDialog != null) {
            MessageDialog.cancelCountTimer();
        }
        recordDialog = null;
        if (audioRecorder != null) {
            audioRecorder.stopRecord();
        }
    }

    /**
     * Cancelling in the record dialog stops recording without uploading.
     */
    @Override
    public void cancel() {
        stopRecord();
    }

    /**
     * Stops recording and uploads the WAV file written for fileName; nothing is uploaded if no
     * recording was started.
     */
    @Override
    public void confirm() {
        stopRecord();
        if (CommonUtils.isEmpty(fileName)) {
            return;
        }

        // The recorder's output path: the audio cache directory, then "/wav/", then the timestamp
        // name plus ".wav".
        String audioPath = FileUtil.getDiskCacheDir("audio") + "/wav/" + fileName + ".wav";


        audioList.clear();
        audioList.add(audioPath);
        uploadAudio(mContext, audioList, getString(R.string.my_loading), "focus");
    }

    @Override
    public void startRecordAudio() {
        record();
    }

    /**
     * Receives the uploadAudio result as a JSON array of server paths; the first one, prefixed
     * with the file server base, is sent to the page through _h5_record_cb.
     */
    @Override
    public void postInputData(String datas, ProgressDialog dialog) {
        super.postInputData(datas, dialog);
        dialog.dismiss();

        if (CommonUtils.isEmpty(datas)) {
            return;
        }

        Gson gson = new Gson();
        List<String> pathList = gson.fromJson(datas, new TypeToken<List<String>>() {
        }.getType());

        if (CommonUtils.isEmpty(pathList)) {
            return;
        }

        String remoteAudioPath = "https://files.example:10020/" + pathList.get(0);

        mWebView.callHandler("_h5_record_cb", remoteAudioPath,
                new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
    }


    /**
     * 截图
     */
    private void screenshot2Share() {
        // After storage permissions are all granted, captures the window, crops off the header and
        // a bottom strip, and opens the share dialog with the result.
        XXPermissions.with(mContext).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // 获取 Decor View
                        if (all) {
                            View decorView = getWindow().getDecorView();

                            // 设置视图可以获得缓存
                            decorView.setDrawingCacheEnabled(true);

                            // 构建绘图缓存可用于截图分享的 bitmap
                            decorView.buildDrawingCache();
                            Bitmap bmp = decorView.getDrawingCache();
                            //在这里获取分享图的尺寸大小
                            //获取屏幕的分辨率
                            int screenWidth = ScreenUtils.getScreenWidth(mContext);
                            int screenHeight = ScreenUtils.getScreenHeight(mContext);
                            //title和底部的高度
                            int top = ScreenUtils.dp2px(mContext, 50) + ScreenUtils.getStatusHeight(mContext);
                            int bottom = ScreenUtils.dp2px(mContext, 50);
                            Bitmap b = Bitmap.createBitmap(bmp, 0, top, screenWidth, screenHeight - top - bottom);
                            // The drawing cache is dropped only after the crop has been taken from
                            // it.
                            decorView.destroyDrawingCache();

                            share(b);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(mContext, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 分享图片
     */
    private void share(Bitmap bp) {

        // Share dialog carrying the bitmap as image and SMS attachment; success, error and cancel
        // each show a toast, with cancel using the error text.
        ShareDialog shareDialog = new ShareDialog(this)
                .setShareChannels(4113)
                .setBitmap(bp)
                .setSmsAttachment(bp);

        shareDialog.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int shareChannel) {
                Toast.makeText(SSWebView.this, R.string.share_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareError(int shareChannel, int errorCode) {
                Toast.makeText(SSWebView.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareCanceled(int shareChannel) {
                Toast.makeText(SSWebView.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }
        });
        shareDialog.show();
    }

    /**
     * Gson target for the show_nav_about payload: show toggles the header widgets, titles take
     * priority over icons.
     */
    class NavBean {
        boolean show;
        String[] titles;
        String[] icons;
    }

    /**
     * Gson source for the icon click sent to about_action; index tells the page which icon was
     * pressed.
     */
    class RightIconBean {

        public RightIconBean(int index) {
            this.index = index;
        }

        int index;
    }
}
