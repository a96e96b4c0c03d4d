/*
 * Hosts a web page in a bridged WebView for publishing or browsing community activities and
 * connects it to native screens. initialized reads a URL template from the intent, and initWebView
 * fills it with the token, community id and user id, then wires title updates, downloads, a
 * progress dialog around page loads and a JavaScript handler for publish success. When the page
 * asks for a file, showFileChooserUri or showFileChooserUris stores the web callback and
 * showOptions offers gallery or camera. onActivityResult then answers that stored callback with
 * one file Uri, or with null. finish posts a back event chosen by the template URL.
 */
package com.belvabex.neighbours.main.active_h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;
import com.belvabex.neighbours.main.event.H5ActiveBackEvent;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_neighbour/H5ActivityPublishActivity")
public class H5ActivityPublishActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener {
    @BindView(R.id.bwv_h5_active)
    BridgeWebView webView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Intent extra key for the URL template; initWebView passes token, community id and user id to
     * String.format in that order.
     */
    public static final String URL = "URL";
    private String url;

    /**
     * Last intent launched for picking; onActivityResult hands it to ImageUtil.retrievePath
     * together with the result data.
     */
    private Intent mSourceIntent;
    /**
     * Pending file-chooser callbacks from the page, in single-Uri and Uri-array form;
     * onActivityResult answers them with the chosen file, or cancelCallback answers them with null
     * and clears them.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * gotoCarma sets this to a timestamped path, and onActivityResult replaces it with the
     * result's "cameraPath" extra, using it when the retrieved path is empty or names no existing
     * file.
     */
    private String cameraPath;
    /**
     * onActivityResult treats both request codes alike.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;//相册
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;//拍照

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_active_list;
    }

    @Override
    protected void initialized() {
        url = getIntent().getStringExtra(URL);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String token = PreferenceUtils.getToken();
        String communityId = PreferenceUtils.getCommunityId();
        String userId = DataConstants.getCurrentUser().getUserId();
        // If the template has fewer placeholders than these three arguments, String.format ignores
        // the extra ones.
        final String urls = String.format(url, token, communityId, userId);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置缓存
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        //跟新title
        webView.setWebChromeClient(new BridgeWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the previous title in place.
                if (title != null) {
                    titleBar.customStyleWithLeft(H5ActivityPublishActivity.this, title);
                }
            }
        });

        //支持WebView下载文件
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                // Only http and https download links are handed to an external ACTION_VIEW intent;
                // any other scheme is ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        //各种跳转
        BridgeWebViewClient webviewClient = new BridgeWebViewClient(mContext, webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog shows at each page start and is cancelled at page finish; finish()
                // cancels it again in case the screen closes mid-load.
                ProgressDialogUtils.showProgress(H5ActivityPublishActivity.this);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ProgressDialogUtils.cancelProgress();
                super.onPageFinished(view, url);
            }
        };
        webviewClient.registWebClientListener(this);
        webView.setWebViewClient(webviewClient);

        //发布成功回调
        webView.registerHandler("_app_post_activity_success", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                EventBus.getDefault().post(new ActivityPublishSuccessEvent());
                finish();
            }
        });

        //跳转Url
        webView.loadUrl(urls);
    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {

    }

    @Override
    public void webviewImageClick(List<String> imgList, int index) {
        // Opens a preview popup over all page images, starting at the tapped index.
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, imgList, index);
        imagePreviewPopup.show();
    }

    public void showOptions() {
        // The chooser dialog appears only once camera and storage permissions are granted. On
        // refusal, the pending web callback receives null so the page gets an empty result.
        PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
            @Override
            public void success() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setOnCancelListener(new ReOnCancelListener());
                alertDialog.setTitle(mContext.getString(R.string.neighbours_select_pic_title));
                String[] choices = new String[]{mContext.getString(R.string.neighbours_select_pic), mContext.getString(R.string.neighbours_take_photo)};
                alertDialog.setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first entry of choices, the gallery; any other index
                        // opens the camera screen.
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
                cancelCallback();
                PermissionUtils.rejectPermissionTip(mContext, mContext.getString(R.string.uama_util_no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Answers each pending callback with null and clears it, so a repeated call does nothing.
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
        // Any result other than RESULT_OK, such as the user backing out, gives the page an empty
        // answer.
        if (resultCode != RESULT_OK) {
            cancelCallback();
            return;
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            try {
                // Nothing to answer when no callback is pending, for example after a cancel has
                // already cleared them.
                if (mUploadMsgUri == null && mUploadMsgUris == null) return;
                String imagePath = ImageUtil.retrievePath(this, mSourceIntent, data);

                cameraPath = data.getStringExtra("cameraPath");

                // Falls back to cameraPath when the retrieved path is empty or missing on disk; if
                // cameraPath also fails, the callback is cancelled.
                if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                    if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
                        imagePath = cameraPath;
                    } else {
                        cancelCallback();
                        return;
                    }
                }

                // The same file is wrapped for both callback forms, and whichever one is pending
                // receives it.
                Uri uri = Uri.fromFile(new File(imagePath));
                Uri[] uris = {uri};
                if (mUploadMsgUri != null) {
                    mUploadMsgUri.onReceiveValue(uri);
                }
                if (mUploadMsgUris != null) {
                    mUploadMsgUris.onReceiveValue(uris);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cancelCallback();
            }
        }
    }

    private void gotoCarma() {
        // TakePhotoActivity is started under REQUEST_CODE_PICK_IMAGE, which onActivityResult
        // handles like the capture code. cameraPath is then built as external storage /
        // CACHE_FILE_SECOND / IMG_<current millis>.jpg.
        mSourceIntent = new Intent();
        mSourceIntent.setClass(this, TakePhotoActivity.class);
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);

        cameraPath = Environment.getExternalStorageDirectory()
                + File.separator + Constants.CACHE_FILE_SECOND
                + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Dismissing the chooser dialog with back or an outside touch answers the pending callback
     * with null.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            cancelCallback();
        }
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgForAndroid5) {
        mUploadMsgUris = uploadMsgForAndroid5;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        showOptions();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the screen only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Compares the raw template url, not the formatted one, to choose the event type: 0 for
        // ActiveList, 2 for MyApplyActive, 1 for MyActive. Any other URL posts nothing.
        super.finish();
        ProgressDialogUtils.cancelProgress();

        H5ActiveBackEvent event = new H5ActiveBackEvent();
        if (H5UrlConstant.ActiveList.equals(url)) {
            event.type = 0;
            EventBus.getDefault().post(event);
        } else if (H5UrlConstant.MyApplyActive.equals(url)) {
            event.type = 2;
            EventBus.getDefault().post(event);
        } else if (H5UrlConstant.MyActive.equals(url)) {
            event.type = 1;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses, detaches children and destroys the WebView, then nulls the field so this block
        // runs once; failures are only logged.
        if (webView != null) {
            try {
                webView.onPause();//系统方法设置后台不执行
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
