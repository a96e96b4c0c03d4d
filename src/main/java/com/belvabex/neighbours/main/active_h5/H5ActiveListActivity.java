/*
 * Hosts a bridge-enabled web page: it builds the page address from intent extras and stored
 * session values, configures the web view, registers native handlers the page calls by name, and
 * then loads the address. Link clicks for phone numbers, WeChat pay and tenpay addresses are
 * intercepted in the web view client, while other links go to the bridge client's default
 * handling. File inputs on the page arrive through the chooser callbacks and are held in two
 * callback fields. They are answered in onActivityResult or emptied through cancelCallback, so
 * each pending request is answered at most once. Back steps through web history before closing,
 * and finish posts a return event chosen by the address template the activity was opened with.
 */
package com.belvabex.neighbours.main.active_h5;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.active.entity.H5PermissionEntity;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;
import com.belvabex.neighbours.main.event.H5ActiveBackEvent;
import com.belvabex.neighbours.utils.ScreenUtils;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uama.share.ShareDialog;
import uama.share.UamaShare;
import uama.share.callback.UamaShareCallback;

@Route(path = "/uama_neighbour/H5ActiveListActivity")
public class H5ActiveListActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback,BridgeWebViewClient.WebClientListener {

    /**
     * Intent extra keys read in initWebView to fill the placeholders of the matching address
     * template.
     */
    public static final String BusinessParam = "BusinessParam";
    public static final String ActivityId = "ActivityId";
    public static final String ID = "ID";
    public static final String ActivityJoinUserId = "ActivityJoinUserId";
    public static final String URL = "URL";
    /**
     * Boolean extra; when true, the URL extra is loaded without placeholder formatting, but the
     * common query parameters are still appended.
     */
    public static final String SIMPLE_URL = "SIMPLE_URL";
    @BindView(R2.id.bwv_h5_active)
    BridgeWebView webView;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;

    private String aTitle;
    private String activityId;
    private String businessParam;
    /**
     * Final address that is loaded. It is built from url, or copied from operateUrl when that
     * extra is present.
     */
    private String urls;
    /**
     * Address template from the URL extra. It selects the formatting branch in initWebView and the
     * event type in finish.
     */
    private String url; // 列表展示
    private String operateUrl; //从推送进入各种操作页面时 优先加载
    /**
     * Pending file request from the single-Uri chooser path. It is answered or nulled in
     * onActivityResult or cancelCallback.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    /**
     * Pending file request from the Uri-array chooser path. It follows the same lifecycle as
     * mUploadMsgUri.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Kept so onActivityResult can pass the launching intent to ImageUtil.retrievePath.
     */
    private Intent mSourceIntent;
    /**
     * Fallback image path. onActivityResult replaces it with the result's "cameraPath" extra
     * before it is checked.
     */
    private String cameraPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_active_list;
    }

    @Override
    protected void initialized() {
        // Both extras are read before initWebView, which depends on them to choose the address.
        url = getIntent().getStringExtra(URL);
        operateUrl = getIntent().getStringExtra("operateUrl");
        initWebView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        // An operateUrl extra is loaded as-is, so none of the token, community or common
        // parameters are added to it.
        if(TextUtils.isEmpty(operateUrl)){
            String token = PreferenceUtils.getToken();
            String community = PreferenceUtils.getCommunityId();
            String userId = DataConstants.getCurrentUser().getUserId();
            if (getIntent().getBooleanExtra(SIMPLE_URL, false)) {
                urls = url;
            } else {
                // Placeholder order differs by template: this check-redirect template takes token
                // first and the business param last, while the detail templates below take their
                // id first.
                if (H5UrlConstant.ActiveCheckRedirect.equals(url)) {//检查活动状态
                    businessParam = getIntent().getStringExtra(BusinessParam);
                    urls = String.format(url, token, community, userId, businessParam);
                } else if (H5UrlConstant.ActivityDetail.equals(url)) {//活动详情（未开始、进行中、即将超时、成功、
                    activityId = getIntent().getStringExtra(ActivityId);
                    urls = String.format(url, activityId, token, community, userId);
                } else if (H5UrlConstant.ActivityApplyDetail.equals(url)) {//活动申请详情（审核中、超时）
                    String userJoinId = getIntent().getStringExtra(ActivityJoinUserId);
                    urls = String.format(url, userJoinId, token, community, userId);
                } else if (H5UrlConstant.ActivityJoinMemberDetail.equals(url)) {
                    String id = getIntent().getStringExtra(ID);
                    urls = String.format(url, id, token, community, userId);
                } else if (H5UrlConstant.ActivityPublish.equals(url)) {//活动发布
                    urls = String.format(url, token, community, userId);
                } else {//未配置url走默认
                    // Unknown templates get the same three values as the publish template, so they
                    // must hold exactly those placeholders in that order.
                    urls = String.format(url, token, community, userId);
                }
            }

            // Joined with a leading '&', so it extends the query string already present in the
            // formatted address.
            urls = urls + String.format("&defOrgId=%s&companyCode=%s&mobileType=%s", StringUtils.newString(DataConstants.getOrgId()),
                    Constants.companyCode, Constants.REQUEST_COMM);
        }else{
            urls = operateUrl;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache, stored under the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each page title rebuilds the title bar with a back button wired to onBackPressed, so web
        // history is walked first. The title is also kept in aTitle so the share handler can reuse
        // it.
        webView.setWebChromeClient(new BridgeWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (title != null) {
                    titleBar.customStyleWithLeft(title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            H5ActiveListActivity.this.onBackPressed();
                        }
                    });
                    aTitle = title;
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are handed to an external viewer. Any other scheme
                // is silently ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        BridgeWebViewClient webviewClient = new BridgeWebViewClient(mContext, webView) {
            // Handles a tel: link by asking the user first. Only after confirmation is ACTION_CALL
            // started. Any exception while starting the call is caught and shows a toast instead.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("webdebug", "url:" + url);
                //处理URL为： tel:xxxx
                if (url.startsWith("tel:")) {
                    final Uri phoneUri = Uri.parse(url);
                    new UMAlertDialog.UMBuilder(mContext).setNegativeButtonStr(R.string.common_cancel)
                            .setPositiveButton(R.string.common_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog,
                                                              int which) {
                                    try {
                                        Intent intent =
                                                new Intent(Intent.ACTION_CALL, phoneUri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtil.show(mContext,
                                                R.string.neighbours_open_call_phone_permission);
                                    }
                                }
                            }).setMessage(mContext.getString(R.string.neighbours_dial_confirm)
                            + phoneUri.getSchemeSpecificPart() + "?").show();
                    return true;
                }
                // WeChat pay links cannot load inside the page, so they go to the system and the
                // page stays where it is.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Clicking the current address reloads it. A tenpay address is loaded with a
                // Referer header from preferences. Both cases still return the result of the
                // superclass handler.
                if (url.equals(view.getUrl())) {
                    view.reload();
                } else if (url.contains("wx.tenpay.com")) {
                    //使用微信H5支付
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", PreferenceUtils.getWXH5PayAuthDomain());
                    view.loadUrl(url, extraHeaders);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        webviewClient.registWebClientListener(this);
        webView.setWebViewClient(webviewClient);
        // Page signals a successful publish: an event is posted, then finish closes the screen,
        // and finish may post a return event as well.
        webView.registerHandler("_app_post_activity_success", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                EventBus.getDefault().post(new ActivityPublishSuccessEvent());
                finish();
            }
        });

        //_app_back_tab_home
        webView.registerHandler("_app_back_tab_home", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    H5PermissionEntity permissionEntity = new Gson().fromJson(data, H5PermissionEntity.class);
                    int tabIndex;
                    // Maps the page's index to the main screen's tab. 0→1, 1→2, 2→3 and 3→4, and
                    // any other value falls back to 1. For example, an index of 2 opens tab 3. A
                    // parse failure or a null entity lands in the catch and nothing opens.
                    switch (permissionEntity.getIndex()){
                        case 0 : tabIndex = 1;
                            break;
                        case 1 : tabIndex = 2;
                            break;
                        case 2 : tabIndex = 3;
                            break;
                        case 3 : tabIndex = 4;
                            break;
                        default:
                            tabIndex = 1;
                            break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", tabIndex);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //_app_share
        webView.registerHandler("_app_share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    final H5ShareEntity entity = new Gson().fromJson(data, H5ShareEntity.class);
                    // Rebuilds the title bar with the stored title and a share icon. The parsed
                    // entity is captured for the click, so later clicks share whatever the page
                    // last sent.
                    titleBar.customStyleWithRight(H5ActiveListActivity.this,
                            aTitle,
                            R.drawable.share_icon56,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ignores a second tap that arrives too soon after the first
                                    // one.
                                    if (Tool.isFastDoubleClick()) {//防止重复
                                        return;
                                    }
                                    ActiveShareManger manger = new ActiveShareManger();
                                    manger.share(H5ActiveListActivity.this, entity);
                                }
                            });
                    // The share button's visibility follows the page's flag on every call, so a
                    // later call can hide it again.
                    if (entity.isShare()) {
                        titleBar.rightLayout.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.rightLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //_app_permission
        webView.registerHandler("_app_permission", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies false to the page at once, before parsing. The page therefore always
                // receives false, while the app handles login or follow based on the level.
                function.onCallBack(new Gson().toJson(false));
                try {
                    H5PermissionEntity entity = new Gson().fromJson(data, H5PermissionEntity.class);
                    // Level -1 runs the login interceptor and level 0 runs goConcern. Any other
                    // level does nothing beyond the reply above.
                    if (entity.getLevel() == -1) {
                        RolesUtil.loginInterceptor(mContext);
                    } else if (entity.getLevel() == 0) {
                        RolesUtil.goConcern(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //_app_has_install_wx
        webView.registerHandler("_app_has_install_wx", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final IWXAPI wxapi;
                wxapi = WXAPIFactory.createWXAPI(H5ActiveListActivity.this, AppUtils.getInstance().getWxAppId());
                // Replies "1" only when WeChat is installed. Otherwise a toast is shown and the
                // page gets no reply.
                if (wxapi.isWXAppInstalled()) {
                    if(function != null){
                        function.onCallBack("1");
                    }
                } else {
                    ToastUtil.show(mContext, R.string.neighbours_install_wechat);
                }
            }
        });
        webView.registerHandler("_app_share_active_qr_code", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                screenshot2Share();
            }
        });
        // Loading comes last so every handler is registered before the page can call into the
        // bridge.
        webView.loadUrl(urls);
    }

    /**
     * Opens the share dialog with the cropped screenshot as both the image and the SMS attachment.
     * A cancelled share shows the same toast as a failed one.
     */
    private void share(Bitmap bp){
        ShareDialog dialog = new ShareDialog(this)
                .setShareChannels(4113)
                .setBitmap(bp)
                .setSmsAttachment(bp);

        dialog.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int shareType) {
                Toast.makeText(H5ActiveListActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareError(int shareType, int errorCode) {
                Toast.makeText(H5ActiveListActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareCanceled(int shareType) {
                Toast.makeText(H5ActiveListActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
    private void  screenshot2Share(){
        XXPermissions.with(mContext).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                             @Override
                             public void onGranted(List<String> permissions, boolean all) {
                                 // Works only when every requested permission is granted. A
                                 // partial grant does nothing and shows no message.
                                 if (all) {
                                     View view = getWindow().getDecorView();
                                     view.setDrawingCacheEnabled(true);
                                     view.buildDrawingCache();
                                     Bitmap screenBitmap = view.getDrawingCache();
                                     int width = ScreenUtils.getScreenWidth(mContext);
                                     int height = ScreenUtils.getScreenHeight(mContext);
                                     // Crops the status bar plus 50dp from the top and another
                                     // 50dp from the bottom. Example: on a 1080×1920 screen at
                                     // density 3, dp2px(50)=150 and a 72px status bar give
                                     // totalHeight 222. The crop starts at y=222 and is
                                     // 1920-222-150=1548 tall.
                                     int totalHeight = ScreenUtils.dp2px(mContext, 50) + ScreenUtils.getStatusHeight(mContext);
                                     Bitmap shareBitmap = Bitmap.createBitmap(screenBitmap, 0, totalHeight, width, height - totalHeight - ScreenUtils.dp2px(mContext, 50));
                                     // The cropped bitmap is created from the cache before
                                     // destroyDrawingCache releases it.
                                     view.destroyDrawingCache();
                                     share(shareBitmap);
                                 }
                             }

                             @Override
                             public void onDenied(List<String> permissions, boolean never) {
                                 // Shown when permission is denied, telling the user the feature
                                 // can't be used until the permission is enabled in system
                                 // settings.
                                 Toast.makeText(mContext, "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。" , Toast.LENGTH_SHORT).show();
                             }
                         }
                );
    }

    /**
     * Stores the array-style file request from the page, then lets the user pick a source.
     */
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        mUploadMsgUris = filePathCallback;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        showOptions();
    }

    @Override public void setLoadFail() {

    }

    @Override public void pageLoadFinished() {

    }

    /**
     * Opens a full-screen preview of the page's images, starting at the tapped position.
     */
    @Override public void webviewImageClick(List<String> imageList, int position) {
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, imageList, position);
        imagePreviewPopup.show();
    }

    /**
     * Dismissing the picker dialog without a choice answers the page's pending file request with
     * null.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            H5ActiveListActivity.this.cancelCallback();
        }
    }

    /**
     * Requires camera and both storage permissions. On refusal, the pending request is answered
     * with null before the tip is shown. Item 0 opens the gallery picker and any other item opens
     * the camera screen.
     */
    public void showOptions() {
        PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
            @Override
            public void success() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setOnCancelListener(new ReOnCancelListener());
                alertDialog.setTitle(mContext.getString(R.string.neighbours_select_pic_title));
                alertDialog.setItems(new String[] { mContext.getString(
                        R.string.neighbours_select_pic),
                        mContext.getString(R.string.neighbours_take_photo) },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i == 0) {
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
                cancelCallback();
                PermissionUtils.rejectPermissionTip(mContext,
                        mContext.getString(R.string.uama_util_no_camera_and_storage_permission));

            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Sends null to each pending callback and clears it, so the same request is never answered
     * twice.
     */
    private void cancelCallback() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share library gets every result first, whatever the request code or result status.
        UamaShare.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled picker, clears pending file requests before
        // returning.
        if (resultCode != RESULT_OK) {
            cancelCallback();
            return;
        }
        // Only the pick and capture request codes continue. Results for other codes leave pending
        // callbacks untouched.
        if (requestCode != REQUEST_CODE_PICK_IMAGE ) {
            if ((requestCode != REQUEST_CODE_IMAGE_CAPTURE)) {
                return;
            }
        }
        try {
            if ((mUploadMsgUri == null) && (mUploadMsgUris == null)) {
                return;
            }
            // Takes the path from the picker result first. If it is empty or the file is missing,
            // the result's "cameraPath" extra is used. If both are unusable, the request is
            // cancelled. A null data intent throws inside the try and also ends in cancelCallback.
            String path = ImageUtil.retrievePath(this, mSourceIntent, data);
            cameraPath = data.getStringExtra("cameraPath");
            if ((TextUtils.isEmpty(path)) || (!new File(path).exists())) {

                if (TextUtils.isEmpty(this.cameraPath)
                        || !new File(this.cameraPath).exists()) {
                    cancelCallback();
                    return;
                }
                path = this.cameraPath;
            }
            Uri uri = Uri.fromFile(new File(path));
            Uri[] uris = new Uri[] { uri };
            // When both callbacks are pending, both receive the same file.
            if (mUploadMsgUri != null) mUploadMsgUri.onReceiveValue(uri);
            if (mUploadMsgUris != null) mUploadMsgUris.onReceiveValue(uris);
        } catch (Exception e) {
            e.printStackTrace();
            cancelCallback();
        }
    }

    /**
     * Starts the in-app photo screen and sets a timestamped path such as IMG_<millis>.jpg under
     * external storage. onActivityResult later overwrites this path with the result's extra.
     */
    private void gotoCarma() {
        mSourceIntent = new Intent();
        mSourceIntent.setClass(H5ActiveListActivity.this, TakePhotoActivity.class);
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
        cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator
                + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first, and closes the activity only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Runs on every close, including the publish-success handler. It dismisses any progress
     * dialog, then posts a return event for three templates: ActiveList→0, MyActive→1,
     * MyApplyActive→2. Any other template posts nothing.
     */
    @Override
    public void finish(){
        super.finish();
        ProgressDialogUtils.cancelProgress() ;
        H5ActiveBackEvent event = new H5ActiveBackEvent();
        if(H5UrlConstant.ActiveList.equals(url)){
            event.type = 0;
            EventBus.getDefault().post(event);
        }else if(H5UrlConstant.MyApplyActive.equals(url)){
            event.type = 2;
            EventBus.getDefault().post(event);
        }else if(H5UrlConstant.MyActive.equals(url)){
            event.type = 1;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the web view, detaches its child views and destroys it, then drops the field. Any
        // error here is only printed.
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
}
